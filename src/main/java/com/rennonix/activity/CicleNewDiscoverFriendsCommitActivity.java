/*
 * Shows a pull-to-refresh expandable list of recommended schoolmates for the signed-in user.
 * initViews wires up the header, the empty-state text and the refresh layout. initData creates the
 * empty group and child lists, hands them to NewFriendAdapter and requests page 0 through
 * loadFriends. Each request posts the session user's userid, uuid, weixiaoid and page number, and
 * the reply goes to a result listener that is given the requested page index. The XXService
 * binding follows visibility: it is bound in onStart and released in onStop, and released again in
 * onDestroy.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.NewFriendAdapter;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.NewCommitFriend;
import com.rennonix.model.User;
import com.rennonix.service.StateListener;
import com.rennonix.service.XXService;
import com.rennonix.data.UserSession;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.PullToRefreshLayout;
import com.rennonix.view.PullableExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * note:新校友发现
 */
public class CicleNewDiscoverFriendsCommitActivity extends BaseActivity implements View.OnClickListener, StateListener {

	private LinearLayout backLayout;
	private TextView titleView;
	
	PullToRefreshLayout refreshLayout;
	private PullableExpandableListView friendsListView;

	
	/**
	 * Group rows and their per-group child lists. Both list objects are created once in initData
	 * and passed to NewFriendAdapter, so the adapter holds these same instances.
	 */
	List<NewCommitFriend> newCommitFriends;
	List<List<CicleFriendBean>> friendBeans;
	IMDBMannger imdbManager;
	NewFriendAdapter adapter;
	LoadingDialog progressDialog;
	TextView headerView;
	/**
	 * Page counter starting at 0. initData asks for page 0 directly rather than reading this
	 * field.
	 */
	int pageIndex=0;
	private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    XXService xxService;
	private TextView emptyTextView;
	

	Handler handler = new CicleNewDiscoverFriendsCommitHandler(this);

	/**
	 * note:根据id从本地数据库逐个查询用户
	 */
	List loadUsers(String[] ids) {
		// The result has one entry per id, in the same order as the ids. An empty array gives an
		// empty list.
		List list = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			list.add(imdbManager.selectOneUser(ids[i]));
		}
		return list;
	}

	@Override
	public final void initViews() {

		headerView=(TextView)findViewById(R.id.name_title);
		
		backLayout = (LinearLayout)findViewById(R.id.back);
		backLayout.setOnClickListener(this);	
		
		titleView = (TextView)findViewById(R.id.title_tv);
		titleView.setText("新校友发现");
		
		emptyTextView = (TextView)findViewById(R.id.tv_empty);
		emptyTextView.setText("目前没有推荐的校友");
		
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.id_img_circle_bitmap);
		refreshLayout.setOnRefreshListener(new CicleNewDiscoverFriendsCommitPageListener(this));
		
        friendsListView = (PullableExpandableListView)findViewById(R.id.content_view);
        // The list shows this text while its adapter has no rows, for example before the first
        // page arrives or when the reply holds no recommendations.
        friendsListView.setEmptyView(emptyTextView);
        progressDialog=LoadingDialog.createLoading(this);
	}

	@Override
	public final void onStateChanged(int state) {

	}

	@Override
	public final void initData() {

		newCommitFriends=new ArrayList<NewCommitFriend>();
		friendBeans=new ArrayList<List<CicleFriendBean>>();
		
		// The local database manager is scoped to the user id from the saved session, so a session
		// with a loaded user must exist before initData runs.
		imdbManager = IMDBMannger.getInstance(this, UserSession.loadSession(this).user.getUserid());
		adapter=new NewFriendAdapter(CicleNewDiscoverFriendsCommitActivity.this,newCommitFriends,friendBeans,xxService);
		friendsListView.setAdapter(adapter);
		loadFriends(0);
		

	}


	/**
	 * note:按页获取推荐校友的数据
	 */
	void loadFriends(int index){
		// The loading dialog is shown before every page request, and nothing in this class hides
		// it.
		progressDialog.show();
		UserSession sessionHelper = UserSession.loadSession(this);
		User user = sessionHelper.user;
		
		Map<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("userid", user.getUserid());
		paramMap.put("uuid", user.getUuid());
		paramMap.put("weixiaoid", user.getWeixiaoid());
		// The page is sent as a decimal string, for example index 2 becomes "2". The same index is
		// also handed to the result listener.
		paramMap.put("page", index+"");
		VolleyRequests.sendRequest(this, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TQ216", paramMap, new CicleNewDiscoverFriendsCommitResultListener(this,index));
	}
	
	/**
	 * A single connection instance is used for both bindService and unbindService, so the unbind
	 * calls match the bind made in onStart.
	 */
	private final ServiceConnection serviceConnection = new CicleNewDiscoverFriendsCommitServiceConnection(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			CicleNewDiscoverFriendsCommitActivity.this.finish();
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		// The layout is set before super.onCreate, so the findViewById calls in initViews can find
		// these views.
		setContentView(R.layout.layout_commit_recommend_noramal);
		super.onCreate(paramBundle);
	}

	@Override
	protected void onDestroy() {
		// onStop has usually unbound the service already; unbindXxService absorbs the error this
		// second unbind raises.
		unbindXxService();
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Intent service = new Intent(this, XXService.class);
        // BIND_AUTO_CREATE starts XXService if it is not already running, and keeps it alive while
        // bound.
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unbindXxService();
	}
	
	private void unbindXxService() {
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound.
            // That happens on the onDestroy call after onStop has already unbound, so catching it
            // makes a repeated unbind harmless.
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            // Ignore it
        }
    }
}

package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rennonix.R;
import com.rennonix.adapter.ContactFriendAdapter;
import com.rennonix.data.Rc4Codec;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendPhoneBean;
import com.rennonix.service.StateListener;
import com.rennonix.service.XXService;
import com.rennonix.sortlistview.OnTouchingLetterChangedListener;
import com.rennonix.sortlistview.SideBarView;
import com.rennonix.util.ContactsHelper;
import com.rennonix.view.LoadingDialog;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * 添加通讯录好友
 */
public class AddFriendPhoneActivity extends BaseActivity implements StateListener,OnTouchingLetterChangedListener{

	IMDBMannger messageDb;
	private ListView friendList;
	private LinearLayout searchLayout;
	XXService xxService;
	LoadingDialog loadingDialog;
	List<CicleFriendPhoneBean> phoneFriends;
	private ServiceConnection serviceConnection = new XmppServiceConnection(this);
	
	Handler uiHandler = new AddFriendPhoneHandler(this);

	final void refreshFriends() {
		loadingDialog.setMessage("");
		loadingDialog.show();
		new Thread(new LoadMailListTask(this)).start();
	}
	
	private void unbindServiceQuietly() {
		try {
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
		}
	}

	// 上传文件到服务器
	static void uploadContacts(AddFriendPhoneActivity activity) {
		activity.loadingDialog.show();
		activity.loadingDialog.setMessage("第一次加载可能会比较慢,请耐心等待...");
		Rc4Codec codec = new Rc4Codec();
		String encoded = codec.encrypt(activity.queryWords, "");
		String userid = UserSession.loadSession(activity).user.getUserid();
		String uuid = UserSession.loadSession(activity).user.getUuid();
		String weixiaoid = UserSession.loadSession(activity).user.getWeixiaoid();
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("uuid", uuid);
		params.put("weixiaoId", weixiaoid);
		params.put("weixiaoid", weixiaoid);
		try {
			params.put("file", ContactsHelper.saveTextToFile(encoded));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		new AsyncHttpClient().post("https://h5.app.example/index.php/App/RequestInterface/send/taskid/TN207", params,
				new MailListResponseHandler(activity));
	}

	// 将状态不为0的好友移到列表前面并刷新列表
	static void moveStateFriendsToTop(AddFriendPhoneActivity activity) {
		if (activity.phoneFriends != null && activity.phoneFriends.size() > 0) {
			List<CicleFriendPhoneBean> friends = activity.phoneFriends;
			for (int i = 0; i < friends.size(); i++) {
				if (friends.get(i).getState() != 0) {
					friends.add(0, friends.get(i));
					friends.remove(i + 1);
				}
			}
			activity.friendAdapter.updateData(activity.phoneFriends);
		}
	}

	String queryWords;

	@Override
	public final void initViews() {

		messageDb = IMDBMannger.getInstance(this, UserSession.loadSession(this).user.getUserid());
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		searchLayout.setOnClickListener(new CloseClickListener(this));
		friendList = (ListView) findViewById(R.id.weixia_list);
		friendList.setTextFilterEnabled(true);
		sideBar = (SideBarView) findViewById(R.id.sideBar);
		sideBar.setOnTouchingLetterChangedListener(this);
		friendAdapter = new ContactFriendAdapter(this,xxService);
		friendList.setAdapter(friendAdapter);
		
		loadingDialog = LoadingDialog.createLoading(this);
	}

	private SideBarView sideBar;
	ContactFriendAdapter friendAdapter;

	@Override
	public final void initData() {
		if (messageDb != null) {
			if (messageDb.getMailsDbCount() == 0) {
				loadingDialog.setMessage("");
				loadingDialog.show();
				new Thread(new FetchMailPhoneTask(this)).start();
			} else {
				refreshFriends();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.contact_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		unbindServiceQuietly();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		bindService(new Intent(this, XXService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unbindServiceQuietly();
	}

	@Override
	public final void onStateChanged(int newState) {
	}

	// 字母索引：列表跳到第一个首字母为该字母的联系人
	@Override
	public final void onTouchingLetterChanged(String letter) {
		if (phoneFriends == null) {
			return;
		}
		for (int i = 0; i < phoneFriends.size(); i++) {
			String py = phoneFriends.get(i).getPy();
			if (py != null && py.toUpperCase().startsWith(letter)) {
				friendList.setSelection(i);
				return;
			}
		}
	}

}

/*
 * Shows the user's own dynamics (typeMyDynamic) from the local database in a pull-to-refresh list
 * and keeps them in step with the server. initData depends on initViews having found the list,
 * because it attaches the adapter there. It then either requests a first page when the cache is
 * empty, or requests the cached time range so syncDynamicStates can copy favourite, read and
 * praise state onto the cached beans. Package-visible fields let the separate callback, listener
 * and handler classes bound to this activity reach the list, adapter, database and handler.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.rennonix.R;
import com.rennonix.adapter.DynamicAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.DynamicBean;
import com.rennonix.model.User;

import java.util.Calendar;
import java.util.List;

public class CicleDynamicMyDynamicActivity extends BaseActivity{
	
	private ListView listView;
	private LinearLayout backLayout;
	private TextView titleView;
	
	
	PullToRefreshListView refreshList;

	User user;
	IMDBMannger dbManager; 
	
	 List<DynamicBean> dynamics ;
	 
	 
	 
	 DynamicAdapter adapter;
	 
	 private final int requestCode = 34;
	 private final int updateMessageWhat = 119;
	 private final int typeCollect = 3;
	 private final int typeMyDynamic = 2;
	 private final int typeLoadFirst = 1;
	  
	 
	   
	 boolean loading;

	/**
	 * 将新获取的收藏、阅读、点赞状态同步到本地列表和数据库
	 * @param activity
	 * @param newDynamics
	 * @param localDynamics
	 */
	static void syncDynamicStates(CicleDynamicMyDynamicActivity activity, List<DynamicBean> newDynamics, List<DynamicBean> localDynamics){
		for(int i=0;i<newDynamics.size();i++){
			for(int j=0;j<localDynamics.size();j++){
				DynamicBean newBean = newDynamics.get(i);
				DynamicBean localBean = localDynamics.get(j);
				if(newBean.getDynamicId().equals(localBean.getDynamicId())){
					activity.dbManager.updateDynamicFavoirate(localBean.getDynamicId(), newBean.getDynamicIsFavorite());
					localBean.setDynamicIsFavorite(newBean.getDynamicIsFavorite());
					activity.dbManager.updateDynamicReadTime(localBean.getDynamicId(), newBean.getDynamicReadTime());
					localBean.setDynamicReadTime(newBean.getDynamicReadTime());
					activity.dbManager.updateDynamicPraise(localBean.getDynamicId(), newBean.getDynamicPraiseTime());
					localBean.setDynamicPraiseTime(newBean.getDynamicPraiseTime());
				}
			}
		}
		Message message = Message.obtain();
		message.what = activity.updateMessageWhat;
		activity.handler.sendMessage(message);
	}

	@Override
	public final void initViews() {
		refreshList = (PullToRefreshListView)findViewById(R.id.my_dynamic_refresh_list);
		listView = refreshList.getRefreshableView();
		backLayout = (LinearLayout)findViewById(R.id.my_dynamic_back_layout);

		backLayout.setOnClickListener(new CicleDynamicMyBackListener(this));
		titleView = (TextView)findViewById(R.id.my_dynamic_title);
		titleView.setText("");
	}

	@Override
	public final void initData() {
		user = UserSession.loadSession(this).user; 
	    dbManager = IMDBMannger.getInstance(this,user.getUserid());
		
		Calendar calendar = Calendar.getInstance();   
		// Current time in whole seconds, e.g. 2500 ms becomes 2. It bounds the local query and
		// forms both ends of a first-load request.
		long l = calendar.getTimeInMillis()/1000;
	    dynamics = dbManager.selectDynamicList(typeMyDynamic, String.valueOf(l));
		
	    adapter = new DynamicAdapter(this,dynamics,false);
	    listView.setAdapter(adapter);
	    
	    
		// With nothing cached, a first load (typeLoadFirst) runs with start and end both set to
		// now. Otherwise the request spans times[1] to times[0] from getTimeRange, and
		// typeMyDynamic serves as both the load mode and the list type.
		if(dynamics.size() == 0){
			CicleXiaoYouQuanFragment.requestDynamicList(this, new CicleDynamicMyLoadCallback(this), typeLoadFirst, String.valueOf(l), String.valueOf(l),typeMyDynamic,user);
	
		}else{
			String  []times = CicleXiaoYouQuanFragment.getTimeRange(dynamics);
			CicleXiaoYouQuanFragment.requestDynamicList(this, new CicleDynamicMySyncCallback(this), typeMyDynamic,times[1],times[0], typeMyDynamic,user);

		}
	    refreshList.setOnRefreshListener(new CicleDynamicMyRefreshListener(this));
	    refreshList.setOnScrollListener(new CicleDynamicMyScrollListener(this));

		

	}
	
	/**
	 * Created during construction, so it exists before any callback reaches syncDynamicStates.
	 */
	Handler handler = new CicleDynamicMyHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so these ids resolve if the base class's
		// creation step looks them up.
		setContentView(R.layout.activity_dynamic_my);
		super.onCreate(savedInstanceState);
	}

}

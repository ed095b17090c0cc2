/*
 * Shows a pull-to-refresh list of dynamic posts, filled first from the local database through
 * IMDBMannger and then refreshed by a server request. Which request is sent depends on whether
 * local rows were found. syncDynamicStates copies favorite, read-time and praise values from an
 * old list onto matching posts of a new list, then posts MSG_UPDATE_LIST to the handler. A tip
 * drawer is opened or closed from a "popstate" string kept in SharedPreferences, which
 * savePopState writes.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.rennonix.R;
import com.rennonix.activity.CicleFastAttentionToMeActivity;
import com.rennonix.activity.CicleShareArticleActivity;
import com.rennonix.activity.CicleShareClassListActivity;
import com.rennonix.adapter.DynamicAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.DynamicBean;
import com.rennonix.model.User;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MultiDirectionSliding;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CicleXiaoYouQuanFragment extends Fragment implements View.OnClickListener{
	
	private View rootView;
	// 分享课程按钮
	private LinearLayout shareClassLayout;
	// 分享文章按钮
	private LinearLayout shareArticleLayout;
	// 一键关注按钮
	private LinearLayout fastAttentionLayout;
	
	LinearLayout tipLayout;
	
	PullToRefreshListView refreshListView;
	
	private ListView listView;
	
	private final int pageSize = 34;
	// 动态列表
	List<DynamicBean> dynamicList;
	// 动态列表适配器
	DynamicAdapter dynamicAdapter;
	// 用户数据
	User user;
	
	// 本地数据存储辅助类
	IMDBMannger imdbManager;
	
	boolean isRefreshing;
	
	LoadingDialog loadingDialog;
	
	// 消息码
	private final int MSG_UPDATE_LIST = 0x77;
	
	// 保存popstate参数
	SharedPreferences preferences;
	
	private final int directionUp = 2;
	
	private final int directionDown = 1;
	
	private final int typeAll = 3;
	
	private MultiDirectionSliding slidingDrawer;
	/**
	 * Receives the MSG_UPDATE_LIST message posted at the end of syncDynamicStates.
	 */
	Handler handler = new CicleXiaoYouQuanHandler(this);
	
	Context context;
	
	/**
	 * Used when the framework recreates the fragment; onCreate then takes the context from the
	 * host activity.
	 */
	public CicleXiaoYouQuanFragment(){}
	
	/**
	 * The context kept here is used as is, because onCreate only replaces it when it is null.
	 */
	public CicleXiaoYouQuanFragment(Context context){
		super();
		this.context = context;
	}
	
	/**
	 * Called when popstate is empty or is any value other than "2".
	 */
	private void showTip(){
		
		tipLayout.setVisibility(View.VISIBLE);
		slidingDrawer.openDrawer();
	}
	
	/**
	 * Every value is sent as a string. A null maxTime or minTime goes out as the text "null",
	 * because of the string concatenation.
	 */
	public static void requestDynamicList(Context context,ResultCallback callback, int direction,String maxTime,String minTime,int type,User user){
		
		Map<String, String> params = new HashMap<String, String>();
		// 用户id
		params.put("userid", user.getUserid());
		// uuid
		params.put("uuid", user.getUuid());
		// 微校号
		params.put("weixiaoid", user.getWeixiaoid());
		// 上拉，下拉方向标识
		params.put("direction", direction+"");
		// 最大请求时间
		params.put("maxTime", maxTime+"");
		// 最小请求时间
		params.put("minTime", minTime+"");
		// 数据类型
		params.put("type", type+"");
		String url = "https://h5.school.example/index.php/App/RequestInterface/send/taskid/TQ218";
		// The copy loses the uuid for logging only; params, which are sent below, still carry it.
		Map<String, String> logParams = new HashMap<String, String>(params);
		// uuid 属于登录凭证，不写入日志
		logParams.remove("uuid");
		Log.i("TQ812", ">>>>>>>>>>>>>>>>>>>>>>"+logParams.toString());
		VolleyRequests.sendRequest(context, url, params, callback);
	}
	
	// 保存popstate参数
	static void savePopState(CicleXiaoYouQuanFragment fragment, String popState){
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked. It needs preferences, which onCreateView sets.
		SharedPreferences.Editor editor = fragment.preferences.edit();
		editor.putString("popstate", popState);
		editor.commit();
	}
	
	// 把旧列表中的收藏、阅读时间、点赞状态同步到新列表和本地数据库，然后通知刷新列表
	static void syncDynamicStates(CicleXiaoYouQuanFragment fragment, List<DynamicBean> oldList, List<DynamicBean> newList){
		// Compares every old item with every new item, so 3 old and 4 new posts cost 12
		// comparisons. If an id occurs twice in the old list, the later old entry's values are the
		// ones that remain.
		for(int i=0;i<oldList.size();i++){
			for(int j=0;j<newList.size();j++){
				DynamicBean oldBean = oldList.get(i);
				DynamicBean newBean = newList.get(j);
				if(oldBean.getDynamicId().equals(newBean.getDynamicId())){
					fragment.imdbManager.updateDynamicFavoirate(newBean.getDynamicId(), oldBean.getDynamicIsFavorite());
					newBean.setDynamicIsFavorite(oldBean.getDynamicIsFavorite());
					fragment.imdbManager.updateDynamicReadTime(newBean.getDynamicId(), oldBean.getDynamicReadTime());
					newBean.setDynamicReadTime(oldBean.getDynamicReadTime());
					fragment.imdbManager.updateDynamicPraise(newBean.getDynamicId(), oldBean.getDynamicPraiseTime());
					newBean.setDynamicPraiseTime(oldBean.getDynamicPraiseTime());
				}
			}
		}
		// Sent after the loops even when no id matched, so each call asks for a list redraw.
		Message message = Message.obtain();
		message.what = fragment.MSG_UPDATE_LIST;
		fragment.handler.sendMessage(message);
	}
	
	/**
	 * Index 1 gets the first item's time and index 0 the last's. Times [a, b, c] give {c, a}. An
	 * empty list leaves both entries null.
	 */
	public static String[] getTimeRange(List<DynamicBean> list){
		
		String[] times = new String[2];

		if(list.size()>0){
			
			String startTime = list.get(0).getDynamicTime();
			String endTime = list.get(list.size()-1).getDynamicTime();
			
			times[1] = startTime;
			times[0] = endTime;
		}
		return times;
	}
	
	private String getPopState(){
		// A missing key yields "", which onCreateView treats the same as "never set".
		return preferences.getString("popstate", "");
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		// The share-class screen is told flag 2. Ids not listed here are ignored.
		switch (v.getId()) {
		case R.id.circle_fragment_share_class_btn:
			intent= new Intent(context,CicleShareClassListActivity.class);
			intent.putExtra("flag",2);
			startActivity(intent);
			break;
		case R.id.circle_fragment_share_class_article_btn:
			intent= new Intent(context,CicleShareArticleActivity.class);
			startActivity(intent);
			break;
		case R.id.circle_fragment_fast_attention_btn:
			intent= new Intent(context,CicleFastAttentionToMeActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, which uses context for the session, the database and the
		// dialog.
		if (context == null) {
			context = getActivity();
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstance) {
		rootView = inflater.inflate(R.layout.circle_fragment,container, false);
		tipLayout = (LinearLayout) rootView.findViewById(R.id.circle_fragment_tip_layout);
		
		refreshListView = (PullToRefreshListView)rootView.findViewById(R.id.circle_fragment_listview);
		listView = refreshListView.getRefreshableView();
		
		user =  UserSession.loadSession(context).user;
		// The database helper is obtained per user id, so cached posts belong to the signed-in
		// user.
		imdbManager = IMDBMannger.getInstance(context, user.getUserid());
		
		loadingDialog = LoadingDialog.createLoading(context);
		int direction = 1;
		// Seconds since the epoch, because the millisecond value is divided by 1000.
		long currentTimeMillis = Calendar.getInstance().getTimeInMillis()/1000;
		// Reads cached posts with direction 1 up to the current second.
		dynamicList = imdbManager.selectDynamicList(direction, currentTimeMillis+"");
		dynamicAdapter = new DynamicAdapter(context, dynamicList, false);

		listView.setAdapter(dynamicAdapter);
		// With nothing cached, the dialog is shown and both time bounds are the current second.
		// The result goes to LoadMoreResultCallback.
		if(dynamicList.size()==0){
			loadingDialog.show();
			int type = 1;
			requestDynamicList(context,new LoadMoreResultCallback(this), direction, currentTimeMillis+"", currentTimeMillis+"", type, user);
		}else{
			// With a cache, direction 2 is sent, with the first cached post's time as maxTime and
			// the last's as minTime. The result goes to PageLoadCallback.
			String[] timeRange = getTimeRange(dynamicList);
			requestDynamicList(context,new PageLoadCallback(this), direction+1, timeRange[1], timeRange[0], 1, user);
		}
		
		refreshListView.setOnRefreshListener(new CicleXiaoYouQuanRefreshListener(this));
		refreshListView.setOnScrollListener(new DynamicScrollListener(this));
		
		slidingDrawer = (MultiDirectionSliding)rootView.findViewById(R.id.circle_fragment_tipDrawer);
		slidingDrawer.setOnDrawerCloseListener(new HideCallback(this));
		slidingDrawer.setOnDrawerOpenListener(new ShowCallback(this));
		
		shareClassLayout = (LinearLayout)rootView.findViewById(R.id.circle_fragment_share_class_btn);
		shareArticleLayout = (LinearLayout)rootView.findViewById(R.id.circle_fragment_share_class_article_btn);
		fastAttentionLayout = (LinearLayout)rootView.findViewById(R.id.circle_fragment_fast_attention_btn);
		shareClassLayout.setOnClickListener(this);
		shareArticleLayout.setOnClickListener(this);
		fastAttentionLayout.setOnClickListener(this);
		
		// tip
		
				preferences = context.getSharedPreferences("dynamicvalues", Context.MODE_PRIVATE);
				if (null != preferences) {
					// An empty or missing value shows the tip. "2" hides the tip and closes the
					// drawer. Any other value shows the tip.
					if(getPopState().equals("")||getPopState()==null){
						showTip();
					}else{
						if(getPopState().equals("2")){
								tipLayout.setVisibility(View.GONE);
								slidingDrawer.closeDrawer();
						}else{
							showTip();
						}
					}
				}
		
		
		return rootView;
	}

}

/*
 * Shows a list screen for one dynamic, identified by the "id" intent extra, and requests that
 * dynamic's related users from the server. initViews wires the back button and builds the loading
 * dialog; requestData shows that dialog before sending and passes the reply to
 * CicleDynamicWhoCanSeeCallback. The static helpers take this activity as an explicit argument:
 * parseJsonArray turns a JSON array into strings, and selectUsers looks each id up in the local
 * database.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.FriendCircleAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class CicleDynameicWhoCanSeeActivity extends BaseActivity{
	private LinearLayout backLayout;
	private TextView titleText;
	ListView listView;
	FriendCircleAdapter adapter;
	
	private String dynamicId;
	
	LoadingDialog loadingDialog;
	
	/**
	 * 根据用户id从本地数据库查询用户
	 * @param activity
	 * @param userIds
	 * @return
	 */
	static List selectUsers(CicleDynameicWhoCanSeeActivity activity, List userIds){
		IMDBMannger dbManager = IMDBMannger.getInstance(activity, UserSession.loadSession(activity).user.getUserid());
		List users = new ArrayList();
		for(int i=0;i<userIds.size();i++){
			users.add(dbManager.selectOneUser((String)userIds.get(i)));
		}
		return users;
	}
	
	@Override
	public final void initViews() {
		listView = (ListView)findViewById(R.id.who_can_see_list);
		titleText = (TextView)findViewById(R.id.my_dynamic_title);
		backLayout = (LinearLayout)findViewById(R.id.my_dynamic_back_layout);
		
		backLayout.setOnClickListener(new CicleDynamicWhoCanSeeBackListener(this));
		
		loadingDialog = LoadingDialog.createLoading(this);
	}

	@Override
	public final void initData() {
		titleText.setText("");
		
		dynamicId = this.getIntent().getStringExtra("id");
		// Without an "id" extra no request is sent and the list is never filled.
		if(dynamicId != null){
			requestData(dynamicId);
		}
	}
	
	/**
	 * Built during construction, so it exists before any callback bound to this activity can use
	 * it.
	 */
	Handler handler = new CicleDynamicWhoCanSeeHandler(this);
	
	/**
	 * 请求
	 * @param dynamicId
	 */
	private void requestData(String dynamicId){
		loadingDialog.show();
		User user = UserSession.loadSession(this).user;
		Map map = new HashMap();
		map.put("dynamicId", dynamicId);
		map.put("userid",user.getUserid());
		map.put("uuid",user.getUuid());
		map.put("", user.getWeixiaoid());
		VolleyRequests.sendRequest(this,"https://h5.campus-service.example/index.php/App/RequestInterface/send/taskid/TQ219", map,new CicleDynamicWhoCanSeeCallback(this));
	}
	
	/**
	 * 解析json字符串
	 * @param str
	 * @return
	 */
	static List<String> parseJsonArray(String str){
		List<String> phones = new ArrayList<String>();
    	try {
    		JSONArray array = new JSONArray(str);
        	if(array.length()>0){
        		for(int i=0;i<array.length();i++){
        			phones.add(array.getString(i));
        		}
        	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return phones;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dynamic_who_can_see_layout);
		super.onCreate(savedInstanceState);
	}
	
	
	

	
}

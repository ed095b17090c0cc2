/*
 * Lists the user's closed orders, fetched from the server one page at a time with orderstate 6 and
 * shown through OrderAdapter. rootView is assigned before super.onCreateView runs, and initView
 * and initListener both read views from rootView. Each onStart empties the list and reloads page
 * 1, and onResume/onPause report page start and end to MobclickAgent.
 */
package com.rennonix.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.rennonix.R;
import com.rennonix.adapter.OrderAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.Order;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloseOrderFragment extends OrderFragment{

	private View rootView;
	
	List<Order> orderList;
	
	private ListView listView;
	PullToRefreshListView refreshListView;
	
	OrderAdapter orderAdapter;
	
	boolean isLoading;
	int page;
	
	LoadingDialog loadingDialog;
	
	
	/**
	 * Records the requested page in page before sending, and shows the dialog.
	 * CloseOrderDataCallback receives the reply with this fragment.
	 */
	final void loadClosedOrders(int pageNum){
		
		loadingDialog.show();
		
		page = pageNum;
		Map<String,String> map = new HashMap<String, String>();
		
		User user = UserSession.loadSession(getActivity()).user;
		String uuid = user.getUuid();
		String userid = user.getUserid();
		
		map.put("uuid", uuid);
		map.put("userid", userid);
		map.put("page", pageNum+"");
		map.put("orderstate", 6+"");
		String serverUrl = "https://h5.school.example/index.php/App/RequestInterface/send/taskid/TQ006";
		VolleyRequests.sendRequest(getActivity(), serverUrl, map, new CloseOrderDataCallback(this));
	}

	@Override
	public final void initView() {
		loadingDialog = LoadingDialog.createLoading(getActivity());
		// orderList is created here, so onStart, which clears it, depends on this having run
		// first.
		orderList = new ArrayList<Order>();
		orderAdapter = new OrderAdapter(orderList, getActivity());
		refreshListView = (PullToRefreshListView)rootView.findViewById(R.id.order_holder);
		listView = refreshListView.getRefreshableView();
		TextView emptyView = (TextView)rootView.findViewById(R.id.fragment_empty);
		emptyView.setText("您还没有关闭订单");
		listView.setEmptyView(emptyView);
		listView.setAdapter(orderAdapter);
	}

	@Override
	public final void initListener() {
		// 刷新
		refreshListView.setOnRefreshListener(new CloseOrderRefreshListener(this));
		listView.setOnScrollListener(new CloseOrderScrollListener(this));
		listView.setOnItemClickListener(new CloseOrderItemClickListener(this));
	}
	
	int pendingPage = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.order_fragment,container,false);
		rootView.setBackgroundColor(Color.CYAN);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CloseOrderFragment");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CloseOrderFragment");
	}
	
	@Override
	public void onStart() {
		// Clearing and notifying before the request keeps old rows from showing while page 1
		// reloads.
		orderList.clear();
		orderAdapter.notifyDataSetChanged();
		loadClosedOrders(1);
		super.onStart();
	}
}

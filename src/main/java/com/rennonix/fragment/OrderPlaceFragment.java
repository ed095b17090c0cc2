/*
 * Shows the user's orders with orderstate "1" in a pull-to-refresh list with a fixed tip header.
 * onCreateView inflates rootView and then calls the base class, which runs initView and
 * initListener in that order. Each onStart clears the list and requests page 1. loadOrders sends
 * the request, and OrderPlaceDataCallback handles the response. The orders, adapter, page, loading
 * and currentPosition fields are package-visible so the helper listener and callback classes can
 * share them.
 */
package com.rennonix.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.rennonix.R;
import com.rennonix.adapter.OrderAdapter2;
import com.rennonix.data.UserSession;
import com.rennonix.model.Order;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待下单
 * 
 * @ClassName: OrderPlaceFragment
 * 
 */
public class OrderPlaceFragment extends OrderFragment {

	private View rootView;
	List<Order> orders;
	OrderAdapter2 adapter;
	/**
	 * 当前点击订单position
	 */
	int currentPosition = -1;
	/** 下拉刷新订单列表 */
	PullToRefreshListView refreshListView;

	private ListView listView;

	/** 是否正在加载数据 */
	boolean loading;
	/** 当前请求页码 */
	int page;
	/** 加载数据对话框 */
	LoadingDialog loadingDialog;

	/**
	 * 加载订单列表
	 * 
	 * @param page
	 */
	final void loadOrders(int page) {
		// The dialog comes from initView, so loadOrders depends on the view having been built
		// first.
		loadingDialog.show();
		this.page = page;
		HashMap<String, String> params = new HashMap<String, String>();
		UserSession session = UserSession.loadSession(getActivity());
		User user = session.user;
		String uuid = user.getUuid();
		String userId = user.getUserid();
		// This state value picks which orders this page lists; StordeFragment sends "2" to the
		// same endpoint.
		params.put("orderstate", "1");
		params.put("page", page + "");
		params.put("uuid", uuid);
		params.put("userid", userId);
		VolleyRequests.sendRequest(getActivity(),
				"https://h5.service.example/index.php/App/RequestInterface/send/taskid/TQ006",
				params, new OrderPlaceDataCallback(this));

	}

	/**
	 * The listener is created with the fragment instance, but it is attached to the list only in
	 * initListener.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new OrderPlaceItemClickListener(
			this);

	@Override
	public final void initView() {
		loadingDialog = LoadingDialog.createLoading(getActivity());

		orders = new ArrayList<Order>();
		adapter = new OrderAdapter2(orders, getActivity());

		// rootView is set in onCreateView before super.onCreateView triggers this method.
		refreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.order_refresh);
		listView = refreshListView.getRefreshableView();
		TextView emptyText = (TextView) rootView.findViewById(R.id.order_empty);
		emptyText.setText("你还没有下单订单");
		listView.setEmptyView(emptyText);
		TextView tips = new TextView(getActivity());
		tips.setText("*下单后,24小时未付款订单将自动关闭");
		tips.setTextColor(Color.parseColor("#fc5415"));
		tips.setGravity(Gravity.CENTER);
		// The header is not selectable and takes list position 0. As a result, positions reported
		// by listView are one higher than indexes into orders.
		listView.addHeaderView(tips, null, false);

		// The header is added before setAdapter, which older Android versions require.
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new OrderPlaceScrollListener(this));
	}

	@Override
	public final void initListener() {
		listView.setOnItemClickListener(itemClickListener);

		refreshListView
				.setOnRefreshListener(new OrderPlaceRefreshListener(this));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This must be assigned before the super call below, because that call runs initView,
		// which reads rootView.
		rootView = inflater.inflate(R.layout.order_fragment, container, false);
		rootView.setBackgroundColor(0xffffffff);

		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onStart() {
		// The list is emptied and page 1 is requested each time the fragment starts, so returning
		// to this page reloads it from the beginning.
		orders.clear();
		adapter.notifyDataSetChanged();
		loadOrders(1);
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The onPageEnd call here pairs with onPageStart in onResume, so the analytics library can
		// time how long the page is shown.
		MobclickAgent.onPageEnd("OrderPlaceFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OrderPlaceFragment");
	}
}

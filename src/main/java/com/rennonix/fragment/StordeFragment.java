/*
 * Shows the user's orders with orderstate "2" in a pull-to-refresh list, with a popup for actions
 * started by a long press. initView caches the session uuid and userid, which all requests reuse:
 * loadOrders pages through the list, submitOrderAction posts an action for one order, and
 * queryOrder fetches a single order. The static helpers take the fragment explicitly, and the
 * package-visible fields are shared with the listener and callback classes. onStart clears the
 * list and reloads page 1.
 */
package com.rennonix.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.rennonix.R;
import com.rennonix.adapter.OrderListAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.Order;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StordeFragment extends OrderFragment {

	private View rootView;
	/**
	 * This list backs the adapter. It is cleared in onStart before page 1 is requested.
	 */
	List<Order> orders;
	OrderListAdapter adapter;
	/** 当前点击订单position */
	int currentPosition = -1;
	/** 弹窗 */
	PopupWindow popupWindow;
	/** 下拉刷新订单列表 */
	PullToRefreshListView refreshListView;
	private View popupView;
	private TextView cancelText;
	TextView deleteText;
	private StordePopupClickListener popupClickListener;

	private ListView listView;

	/** 是否正在加载数据 */
	boolean loading;
	/** 当前请求页码 */
	int page;
	/** 总页码 */
	int pageCount;
	/** 加载数据对话框 */
	LoadingDialog loadingDialog;
	private User user;
	/**
	 * These are copied from the session once in initView. Later requests reuse these values until
	 * the view is created again.
	 */
	String uuid;
	String userId;

	/**
	 * 加载订单列表
	 * 
	 * @param page
	 */
	final void loadOrders(int page) {
		// The dialog is created in initView, so this method needs the view to be built first.
		loadingDialog.show();
		this.page = page;
		 HashMap<String, String> map = new HashMap<String, String>();
		map.put("uuid", uuid);
		map.put("userid", userId);
		map.put("page", page + "");
		// State "2" selects this page's orders; OrderPlaceFragment uses "1" with the same
		// endpoint.
		map.put("orderstate", "2");
		VolleyRequests.sendRequest(getActivity(),
				"https://h5.service.example/index.php/App/RequestInterface/send/taskid/TQ006",
				map, new StordeOrdersCallback(this));

	}

	/**
	 * 提交订单操作，订单类型为2时actiontype为3，否则为1
	 * 
	 * @param fragment
	 * @param order
	 */
	static void submitOrderAction(StordeFragment fragment, Order order) {
		fragment.loadingDialog.show();
		if (order != null) {
			String orderId = order.getOrderId();
			HashMap<String, String> map = new HashMap<String, String>();
			// The call needs a non-null order type. Type "2" sends actiontype "3", and any other
			// type, such as "1", sends "1".
			if (order.getOrderType().equals("2")) {
				map.put("actiontype", "3");
			} else {
				map.put("actiontype", "1");
			}
			map.put("uuid", fragment.uuid);
			map.put("userid", fragment.userId);
			map.put("orderid", orderId);
			// The course id is turned into text by string concatenation.
			map.put("courseid", order.getCourseId() + "");
			// The callback is given the order id so it knows which order the response is about.
			VolleyRequests.sendRequest(fragment.getActivity(),
					"https://h5.service.example/index.php/App/RequestInterface/send/taskid/TU066",
					map, new StordeDeleteOrderCallback(fragment, orderId));
		}
	}

	/**
	 * 按订单号请求订单
	 * 
	 * @param fragment
	 * @param order
	 */
	static void queryOrder(StordeFragment fragment, Order order) {
		fragment.loadingDialog.show();
		if (order != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Only the order id and the cached credentials are sent.
			// StordeRechargeReminderCallback handles the reply.
			map.put("orderid", order.getOrderId());
			map.put("userid", fragment.userId);
			map.put("uuid", fragment.uuid);
			VolleyRequests.sendRequest(fragment.getActivity(),
					"https://h5.service.example/index.php/App/RequestInterface/send/taskid/TQ007",
					map, new StordeRechargeReminderCallback(fragment));
		}
	}

	/**
	 * Both item listeners are created with the fragment, then attached to the list in
	 * initListener.
	 */
	private AdapterView.OnItemLongClickListener longClickListener = new StordeItemLongClickListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new StordeItemClickListener(
			this);

	@Override
	public final void initView() {
		loadingDialog = LoadingDialog.createLoading(getActivity());
		// The session is read once here rather than on every request.
		user = UserSession.loadSession(getActivity()).user;
		uuid = user.getUuid();
		userId = user.getUserid();
		orders = new ArrayList<Order>();
		adapter = new OrderListAdapter(orders, getActivity());

		refreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.order_refresh);
		listView = refreshListView.getRefreshableView();
		TextView emptyText = (TextView) rootView.findViewById(R.id.order_empty);
		emptyText.setText("您还没有交易订单");
		listView.setEmptyView(emptyText);
		// A fully transparent cache color hint keeps scrolling from drawing an opaque background
		// behind the rows.
		listView.setCacheColorHint(Color.parseColor("#00ffffff"));
		listView.setAdapter(adapter);
		// The popup layout is inflated without a parent, so the PopupWindow below sets its size.
		popupView = LayoutInflater.from(getActivity()).inflate(
				R.layout.popupwindow, null);

		cancelText = (TextView) popupView.findViewById(R.id.cancel_text);
		deleteText = (TextView) popupView.findViewById(R.id.delete_text);

		// The popup covers the whole screen, so a tap on popupView outside the two text items also
		// reaches the click listener.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable is set so that outside touches are handled on older Android
		// versions. Being transparent, it adds nothing visible.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(true);
		// One listener instance serves the popup root and both of its text items.
		popupClickListener = new StordePopupClickListener(this, getActivity());

	}

	@Override
	public final void initListener() {
		listView.setOnItemLongClickListener(longClickListener);
		listView.setOnItemClickListener(itemClickListener);
		popupView.setOnClickListener(popupClickListener);
		cancelText.setOnClickListener(popupClickListener);
		deleteText.setOnClickListener(popupClickListener);

		refreshListView.setOnRefreshListener(new StordeRefreshListener(this));

		listView.setOnScrollListener(new StordeScrollListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView must be set before the super call, because that call runs initView and
		// initListener, which read it.
		rootView = inflater.inflate(R.layout.order_fragment, container, false);

		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
	
	@Override
	public void onStart() {
		// Each start empties the list and requests page 1 again.
		super.onStart();
		orders.clear();
		adapter.notifyDataSetChanged();
		loadOrders(1);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("StordeFragment");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("StordeFragment");
	}
}

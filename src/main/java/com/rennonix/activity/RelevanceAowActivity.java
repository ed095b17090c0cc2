/*
 * Lists orders the user can link to, fetched one page at a time into a pull-to-refresh list.
 * initViews builds the order list and its adapter and reads the order type filter. initData wires
 * the adapter, item, scroll and refresh listeners, sets an empty view and loads the first page.
 * page, orders and loading are package-private, so the result callback and listeners in this
 * package can reach them. When a child screen started with request code 8 returns RESULT_OK, this
 * screen also returns RESULT_OK and closes.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.rennonix.adapter.OrderListAdapter;
import com.rennonix.data.IntCallback;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Order;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关联订单界面
 */
public class RelevanceAowActivity extends BaseActivity {
	String flag;
	String customIntentTimeString;
	private TextView backButton;
	private TextView titleView;
	private Button saveButton;
	private LinearLayout emptyView;
	private TextView emptyText;
	private String orderType;
	PullToRefreshListView refreshListView;	
	private ListView orderListView;
	List<Order> orders;
	OrderListAdapter orderAdapter;	
	LoadingDialog loadingDialog;  
	boolean loading;
	/**
	 * Pages are numbered from 1, and loadOrders sends whatever value this holds.
	 */
	int page = 1;
	@Override
	public final void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.refreshListView);
		orderListView = refreshListView.getRefreshableView();
		orders = new ArrayList<Order>();
		// The adapter gets this same list instance, so adding or clearing orders changes what the
		// list shows once the adapter is notified.
		orderAdapter = new OrderListAdapter(orders, this);
		titleView = (TextView) findViewById(R.id.titleTextView);
		backButton = (TextView) findViewById(R.id.backButton);
		saveButton = (Button) findViewById(R.id.nextButton);
		Intent intent = getIntent();
		orderType = intent.getStringExtra("ordertype");
		emptyView = (LinearLayout) findViewById(R.id.noinfoinclude);
		emptyText = (TextView) findViewById(R.id.noinfo);
	}

	@Override
	public final void initData() {
		loadingDialog = LoadingDialog.createLoading(this);
		backButton.setOnClickListener(clickListener);
		saveButton.setVisibility(View.GONE);
		titleView.setText("关联订单");
		// A fully transparent cache colour hint stops the list from painting a solid background
		// behind rows while scrolling.
		orderListView.setCacheColorHint(Color.parseColor("#00ffffff"));

		orderAdapter.setListener(dataListener);
		orderListView.setAdapter(orderAdapter);
		orderListView.setOnItemClickListener(itemClickListener);
		orderListView.setOnScrollListener(scrollListener);
		// When the adapter has no orders, the list shows this layout instead. Its text is
		// clickable through the shared click listener.
		orderListView.setEmptyView(emptyView);
		emptyText.setOnClickListener(clickListener);
		refreshListView.setOnRefreshListener(new RelevanceAowRefreshListener(this));
		loadOrders();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_relevance_appointments_order);
		super.onCreate(savedInstanceState);
		// These two are read after super.onCreate, so any code that runs during the base class's
		// onCreate sees them as null.
		Intent intent = getIntent();
		flag = intent.getStringExtra("flag");
		customIntentTimeString = intent.getStringExtra("customIntentTimeString");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from request code 8 is handled. Any other result leaves this
		// screen open.
		if (resultCode == RESULT_OK && requestCode == 8) {
			Intent intent = new Intent();
			// An empty intent with RESULT_OK passes the success up one more level before this
			// screen closes.
			setResult(RESULT_OK, intent);
			finish();
		}
		
	}
	// --- [Local Methods] ----------------------------------------------------

	final void loadOrders() {
		loadingDialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		User user = UserSession.loadSession(this).user;
		String uuid = user.getUuid();
		String userid = user.getUserid();
		params.put("uuid", uuid);
		params.put("userid", userid);
		// orderstate is always "2". ordertype is added only when the intent carried one, so a null
		// filter just leaves the key out.
		params.put("orderstate", "2");
		// For example, with page at 3 the request carries "3". The caller must change page before
		// calling this to fetch a different page.
		params.put("page", String.valueOf(page));
		if (orderType != null) {
			params.put("ordertype", orderType);
		}
		VolleyRequests.sendRequest(this, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TQ006", params,
				new RelevanceAowResultCallback(this));
	}

	// --- [Events] -----------------------------------------------------------
		
	private ClickHandler clickListener = new RelevanceAowClickListener(this, this);
	private AdapterView.OnItemClickListener itemClickListener = new RelevanceAowItemClickListener(this);	
	private IntCallback dataListener = new RelevanceAowActionListener(this);
	private AbsListView.OnScrollListener scrollListener = new RelevanceAowScrollListener(this);
	
}

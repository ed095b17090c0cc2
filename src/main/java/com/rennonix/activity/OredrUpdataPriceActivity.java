/*
 * Edits the lesson price of one order. initViews reads the order name, student name, current
 * price, order type and the two ids from the launching intent, and initData shows them in the
 * labels and the price box. updatePrice is static and reads the activity's consumerId, orderId and
 * loadingDialog, so it can run only after both setup methods have filled them. Its callback is
 * given the new price as well as the activity.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.User;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;

public class OredrUpdataPriceActivity extends BaseActivity {

	private TextView backButton;
	private TextView titleView;
	private Button saveButton;
	private TextView orderNameView;
	private TextView stuNameView;
	
	private TextView unitView;
	EditText priceEdit;
	
	private String orderName;
	private String stuName;
	private String orderType;
	/**
	 * The current price from the intent, prefilled into priceEdit so the user edits it rather than
	 * retyping it.
	 */
	String mNewPrice;
	
	LoadingDialog loadingDialog;  

	// Sends the new lesson price of the order to the server
	static void updatePrice(OredrUpdataPriceActivity activity, String newPrice) {
		// The dialog is created in initData, so this call needs setup to have finished.
		activity.loadingDialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		User user = UserSession.loadSession(activity).user;
		String uuid = user.getUuid();
		String userid = user.getUserid();
		params.put("uuid", uuid);
		params.put("userid", userid);
		params.put("actiontype", "2");
		// Both ids come from the launching intent in initViews, so a price can only be sent for
		// the order this screen was opened with.
		params.put("consumerid", activity.consumerId);
		params.put("newprice", newPrice);
		params.put("orderid", activity.orderId);
		VolleyRequests.sendRequest(activity, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TU066", params,
				new OredrUpdataPriceSubmitCallback(activity, newPrice));
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.titleTextView);
		saveButton = (Button) findViewById(R.id.common_text_btn);
		priceEdit = (EditText) findViewById(R.id.et_updataprice_newprice);
		stuNameView = (TextView) findViewById(R.id.tv_updataprice_stuname);
		orderNameView = (TextView) findViewById(R.id.tv_updataorder_orderName);
		unitView = (TextView) findViewById(R.id.tv_classtime_company);
		Intent intent = getIntent();
		 consumerId = intent.getStringExtra("consumerid");
		 orderId = intent.getStringExtra("orderid");
		 orderName = intent.getStringExtra("orderName");
		 stuName= intent.getStringExtra("stuName");
		 mNewPrice=intent.getStringExtra("mNewPrice");
		 orderType=intent.getStringExtra("orderType");

	}

	@Override
	public final void initData() {
		loadingDialog = LoadingDialog.createLoading(this);		
		titleView.setText("课时费修改");
		backButton.setOnClickListener(clickListener);
		saveButton.setText("保存");
		saveButton.setTextColor((Color.parseColor("#ffffff")));
		saveButton.setOnClickListener(clickListener);
		//修改数据 显示
		DensityUtil.setText(orderName, orderNameView);
		DensityUtil.setText(stuName, stuNameView);
		DensityUtil.setText(mNewPrice, priceEdit);
		// Only order type "2" changes the unit label, to a per-session price. Other types keep the
		// layout's default unit. Calling equals on orderType requires the intent to carry that
		// extra.
		if (orderType.equals("2")) {
			unitView.setText("元/次");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the views already exist for any findViewById
		// that runs during the base class's setup.
		setContentView(R.layout.activity_order_updataprice);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Created at construction, before onCreate, so it is ready when initData attaches it to the
	 * back and save buttons.
	 */
	private ClickHandler clickListener = new OredrUpdataPriceClickListener(this, this);
	String consumerId;
	String orderId;
}

package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.User;
import com.rennonix.data.UserSession;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;

/**
 * 获取银行卡
 */
public class BankCardActivity extends BaseActivity {
	private Button hiddenButton;
	private TextView cardBackButton;
	private TextView titleText;

	private User currentUser;

	private TextView holderNameText;
	TextView cardNumberText;
	TextView bankNameText;
	private Button bindButton;

	private ClickHandler clickListener = new BankCardClickListener(this,this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int isBindBankCard = getIntent().getIntExtra("isBindBankCard", 0);
		if (isBindBankCard <= 0) {
			startActivity(new Intent(this, BankCardCaptchaActivity.class));
		}
		currentUser = UserSession.loadSession(this).user;

		setContentView(R.layout.bind_bank_card);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {

		titleText = (TextView) findViewById(R.id.top_title);
		cardBackButton = (TextView) findViewById(R.id.top_leftside_tv);
		hiddenButton = (Button) findViewById(R.id.top_right_button);
		holderNameText = (TextView) findViewById(R.id.card_holder_name);
		cardNumberText = (TextView) findViewById(R.id.card_num);
		bindButton = (Button) findViewById(R.id.withdraw_button);
		bankNameText = (TextView) findViewById(R.id.card_bank_name);
	}

	@Override
	public final void initData() {
		titleText.setText("我的银行卡");
		cardBackButton.setOnClickListener(clickListener);
		hiddenButton.setVisibility(View.GONE);
		bindButton.setOnClickListener(clickListener);
		holderNameText.setText(currentUser.getXing() + currentUser.getMing());
	}

	@Override
	protected void onStart() {
		HashMap<String, String> request = new HashMap<String, String>();
		String mUid = currentUser.getUuid();
		String mUserid = currentUser.getUserid();
		request.put("uuid", mUid);
		request.put("userid", mUserid);

		VolleyRequests.sendRequest(this, "https://h5.app.example/index.php/App/RequestInterface/send/taskid/TQ014", request,
				new BankCardLoadCallback(this));
		super.onStart();
	}

}

/*
 * Screen where the user types or picks a phone number and submits it as a recommendation to the
 * TN011 endpoint. The "type" extra read in initViews picks the title and hint visibility in
 * initData and, in submitRecommend, whether a type field is sent. Clicks on back, finish and add
 * go to AddConcernClickListener, and a number chosen elsewhere comes back through onActivityResult
 * into the input.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Constacts;
import com.rennonix.model.User;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class AddConcernActivity extends BaseActivity {

	private TextView titleView;
	private TextView titleTextView;
	private TextView hintView;
	private TextView tipView;
	private Button finishButton;
	private Button addButton;
	private ClickHandler clickListener = new AddConcernClickListener(this, this);
	
	EditText phoneInput;
	/**
	 * Intent type: 1 selects the "my concern" layout, 2 adds type=1 to the request, and 0 is the
	 * default when the extra is missing.
	 */
	int type = 0;
	LoadingDialog progressDialog;
	
	// 提交输入的推荐号码
	void submitRecommend() {
		// progressDialog is created in initViews, so this must not run before it.
		progressDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		User user = UserSession.loadSession(this).user;
		String uuid = user.getUuid();
		String userid = user.getUserid();
		params.put("uuid", uuid);
		params.put("userid", userid);
		// The number is trimmed; an empty input is still sent.
		params.put("recommend", phoneInput.getText().toString().trim());
		// Only type 2 sends a type field, with value "1"; types 0 and 1 omit it.
		if (type == 2) {
			params.put("type", "1");
		}
		String url = "https://h5.school-app.example/index.php/App/RequestInterface/send/taskid/TN011";
		VolleyRequests.sendRequest(this, url, params, new AddConcernCallback(this));
	}
	
	@Override
	public final void initViews() {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		titleTextView = (TextView) findViewById(R.id.titlebar_text);
		titleView = (TextView) findViewById(R.id.titlebar_left_text);
		finishButton = (Button) findViewById(R.id.detele_button); // 添加友情推荐界面的完成按钮
		
		hintView = (TextView) findViewById(R.id.hint_text);
		tipView = (TextView) findViewById(R.id.tip_text);
		phoneInput = (EditText) findViewById(R.id.phone_num_input);
		addButton = (Button) findViewById(R.id.add_button);	
		progressDialog = LoadingDialog.createLoading(this);
	}

	@Override
	public final void initData() {
		// 传递过来type=1,申请添加“我的关注”
		if (type == 1) {
			titleTextView.setText("添加我的关注");
			hintView.setVisibility(View.GONE); // hintText 不显示
			tipView.setVisibility(View.GONE); // tipText 不显示
			addButton.setVisibility(View.VISIBLE); // addText 显示
		} 
		else {
			titleTextView.setText("添加友情推荐");
			addButton.setVisibility(View.VISIBLE);
		}
		titleView.setOnClickListener(clickListener);
		finishButton.setText("完成");
		finishButton.setTextColor(Color.parseColor("#ffffff"));
		finishButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any OK result carrying a "Constacts" extra fills the
		// input with its phone number.
		if (resultCode == Activity.RESULT_OK && data != null) {
			Constacts selectedConstacts = (Constacts) data.getSerializableExtra("Constacts");
			if (selectedConstacts != null) {
				DensityUtil.setText(selectedConstacts.getPhoneNum(), phoneInput);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_friend);
		super.onCreate(savedInstanceState);
	}

}

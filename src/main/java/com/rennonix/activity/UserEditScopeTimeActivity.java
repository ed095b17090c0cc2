/*
 * Edits the time range in which the user takes phone calls: a text field prefilled from the
 * "scopetime" intent extra, plus four preset option views. All six clickable views (the back
 * title, the confirm button and the four options) share one click listener, built when the
 * activity object is constructed and given this activity twice.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

public class UserEditScopeTimeActivity extends BaseActivity {
	
	private TextView titleView;
	private TextView labelView;
	private TextView timeOptionOne;
	private TextView timeOptionTwo;
	private TextView timeOptionThree;
	private TextView timeOptionFour;
	private Button confirmButton;
	/**
	 * Package-private so other classes in this package can read or change the entered time.
	 */
	EditText timeInput;
	
	private ClickHandler clickListener = new UserEditScopeTimeClickListener(this, this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before BaseActivity.onCreate runs, so the findViewById lookups in
		// initViews have views to find.
		setContentView(R.layout.user_edit_scope_time);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		titleView = (TextView) findViewById(R.id.back);
		labelView = (TextView) findViewById(R.id.userEditLabel);
		timeOptionOne = (TextView) findViewById(R.id.userInfoTimeSet1);
		timeOptionTwo = (TextView) findViewById(R.id.userInfoTimeSet2);
		timeOptionThree = (TextView) findViewById(R.id.userInfoTimeSet3);
		timeOptionFour = (TextView) findViewById(R.id.userInfoTimeSet4);
		confirmButton = (Button) findViewById(R.id.common_text_btn);
		timeInput = (EditText) findViewById(R.id.userInfoTimeEditText);
	}

	@Override
	public final void initData() {
		Intent intent = getIntent();
		// A missing extra gives null, which the field shows as empty text.
		String string = intent.getStringExtra("scopetime");
		timeInput.setText(string);
		titleView.setText("个人信息");
		labelView.setText("接听电话时间");
		confirmButton.setText("完成");
		confirmButton.setTextColor(Color.parseColor("#ffffff"));

		titleView.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		// The four options go to the same listener as the two header controls, so any per-option
		// behaviour lives in that listener.
		timeOptionOne.setOnClickListener(clickListener);
		timeOptionTwo.setOnClickListener(clickListener);
		timeOptionThree.setOnClickListener(clickListener);
		timeOptionFour.setOnClickListener(clickListener);
	}

}

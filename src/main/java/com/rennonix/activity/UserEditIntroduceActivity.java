/*
 * Edits the user's self-introduction, prefilled from the "introduce" intent extra, with a word
 * count view and a loading dialog kept package-private alongside the input. Clicks on the back
 * title and the confirm button go to one listener, and text changes go to a watcher; both are
 * built when the activity object is constructed, before onCreate.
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
import com.rennonix.listener.SimpleTextWatcher;
import com.rennonix.view.LoadingDialog;

public class UserEditIntroduceActivity extends BaseActivity {

	private TextView subtitleView;
	private TextView titleView;
	private Button confirmButton;
	EditText introduceInput;
	TextView wordCountView;
	LoadingDialog progressDialog;
	
	private ClickHandler clickListener = new UserEditIntroduceClickListener(this, this);
	private SimpleTextWatcher textWatcher = new UserEditIntroduceTextWatcher(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before BaseActivity.onCreate runs, so the findViewById lookups in
		// initViews have views to find.
		setContentView(R.layout.user_edit_introduce);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		subtitleView = (TextView) findViewById(R.id.userEditLabel);
		titleView = (TextView) findViewById(R.id.back);
		confirmButton = (Button) findViewById(R.id.common_text_btn);
		introduceInput = (EditText) findViewById(R.id.userInfoEditTextArea);
		wordCountView = (TextView) findViewById(R.id.userInfoTextCount);
	}

	@Override
	public final void initData() {
		progressDialog = LoadingDialog.createLoading(this);
		titleView.setText("个人信息");
		subtitleView.setText("个人介绍");
		confirmButton.setText("完成");
		confirmButton.setTextColor(Color.parseColor("#ffffff"));
		titleView.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		// The watcher is added before the setText below, so it is also notified of the prefilled
		// text and not only of typing.
		introduceInput.addTextChangedListener(textWatcher);
		
		Intent intent = getIntent();
		String string = intent.getStringExtra("introduce");
		// A missing extra gives null, which the field shows as empty text.
		introduceInput.setText(string);
	}
}

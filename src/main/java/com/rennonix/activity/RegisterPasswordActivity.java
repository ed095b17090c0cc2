/*
 * Registration step for choosing a password, typed twice, with hintView available for feedback. It
 * keeps the mobile number, auth code, surname and given name from earlier steps, so all the
 * account data is held together on this screen. Both password boxes share one text watcher. The
 * loading dialog is created last in initData.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.SimpleTextWatcher;
import com.rennonix.view.LoadingDialog;

/**
 * 注册-输入密码
 */
public class RegisterPasswordActivity extends BaseActivity {
	private TextView backButton;
	Button nextButton;
	private TextView titleView;
	EditText passwordEdit;
	String password;
	EditText confirmPasswordEdit;
	String confirmPassword;
	
	TextView hintView;
	
	String mobile;
	String authCode;
	String surname;
	String givenName;
	
	LoadingDialog loadingDialog;
	
	Boolean canNext = false;
	
	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.backButton);
		nextButton = (Button) findViewById(R.id.nextButton);
		titleView = (TextView) findViewById(R.id.titleTextView);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirmPasswordEdit);
		hintView = (TextView) findViewById(R.id.hintView);
		// Get passed in data from the previous activity
		Intent intent = getIntent();
		mobile = intent.getStringExtra("mobile");
		authCode = intent.getStringExtra("authcode");
		// Surname and given name arrive under the keys "xing" and "ming", which the launching
		// screen must match. A missing key leaves the field null.
		surname = intent.getStringExtra("xing");
		givenName = intent.getStringExtra("ming");
	}
	
	@Override
	public final void initData() {
		backButton.setOnClickListener(clickListener);
		titleView.setText(R.string.user_register_password);
		passwordEdit.addTextChangedListener(textWatcher);
		// Both boxes feed the same watcher, so a change in either one reaches the same check.
		confirmPasswordEdit.addTextChangedListener(textWatcher);
		// Built at the end of initData, so the dialog does not exist for anything that runs before
		// setup completes.
		loadingDialog = LoadingDialog.createLoading(this);		}
	
	// --- [Events] -----------------------------------------------------------
	
	ClickHandler clickListener = new RegisterPasswordClickListener(this, this);
	
	// --- [Local] ------------------------------------------------------------

	private SimpleTextWatcher textWatcher = new RegisterPasswordTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_password);
		super.onCreate(savedInstanceState);
	}
	
}

/*
 * Last step of password recovery: the user types a new password twice, a text watcher follows both
 * boxes, and hintView is available for messages. The click listener and text watcher are created
 * in initViews rather than as field initializers, and they exist before initData attaches them.
 * The photo and captcha extras are read at the end of initData, after the views are wired.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class RetrievePasswordActivty extends BaseActivity {
	EditText pwdEdit;
	EditText confirmPwdEdit;
	private TextView titleView;
	private TextView backButton;
	Button nextButton;
	TextView hintView;

	RetrievePasswordClickListener clickListener;
	private RetrievePasswordTextWatcher textWatcher;

	String pendingMobile;
	String pendingAuthCode;
	String photo;
	String captcha;

	Handler handler = new RetrievePasswordHandler(this);
	Boolean canNext = false;

	@Override
	public final void initViews() {
		pwdEdit = (EditText) findViewById(R.id.passwordEdit);
		confirmPwdEdit = (EditText) findViewById(R.id.confirmPasswordEdit);
		titleView = (TextView) findViewById(R.id.titleTextView);
		backButton = (TextView) findViewById(R.id.backButton);
		nextButton = (Button) findViewById(R.id.nextButton);
		hintView = (TextView) findViewById(R.id.hintView);

		clickListener = new RetrievePasswordClickListener(this, this);
		// One watcher instance serves both password boxes, registered in initData.
		textWatcher = new RetrievePasswordTextWatcher(this, (byte) 0);
	}

	@Override
	public final void initData() {
		titleView.setText("重新设置密码");
		pwdEdit.addTextChangedListener(textWatcher);
		confirmPwdEdit.addTextChangedListener(textWatcher);
		backButton.setOnClickListener(clickListener);

		Intent intent = getIntent();
		// The keys "photo" and "captcha" must match those the previous screen put on the intent. A
		// missing extra leaves the field null.
		photo = intent.getStringExtra("photo");
		captcha = intent.getStringExtra("captcha");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_retrieve_password);
		super.onCreate(savedInstanceState);
	}
}

/*
 * Registration step where the user enters the code sent to the mobile number passed in from the
 * previous screen. initData shows the number, attaches a text watcher to the code field and starts
 * a countdown runnable on its own thread. The next button is left without a listener.
 * countdownHandler gives that background work a way back to the UI thread.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.SimpleTextWatcher;

public class RegisterCaptchaActivity extends BaseActivity {
	private TextView backButton;
	Button nextButton;
	private TextView titleView;
	EditText captchaEdit;
	private TextView mobileView;
	String mobile;
	private TextView tipView;
	Button resendButton;
	
	int countdownSeconds = 30;
	Boolean canResend = false;
	
	RegisterCaptchaCountdownRunnable countdownTask;
	
	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.back);
		nextButton = (Button) findViewById(R.id.common_text_btn);
		titleView = (TextView) findViewById(R.id.titleTextView);
		captchaEdit = (EditText) findViewById(R.id.captchaEdit);
		mobileView = (TextView) findViewById(R.id.mobileView);
		tipView = (TextView) findViewById(R.id.tipView);
		resendButton = (Button) findViewById(R.id.resendButton);
		
		mobile = getIntent().getStringExtra("mobile");
		
		countdownTask = new RegisterCaptchaCountdownRunnable(this, (byte) 0);
	}
	
	@Override
	public final void initData() {
		backButton.setOnClickListener(clickListener);
		// Next starts with no click listener, so tapping it does nothing until a listener is
		// attached somewhere else.
		nextButton.setOnClickListener(null);
		titleView.setText(R.string.user_register_captcha);
		captchaEdit.addTextChangedListener(textWatcher);
		mobileView.setText(mobile);
		// A plain Thread runs the countdown off the UI thread, so every view change it causes has
		// to go through countdownHandler.
		new Thread(countdownTask).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_captcha);
		super.onCreate(savedInstanceState);
	}
	
	Handler countdownHandler = new RegisterCaptchaHandler(this);
	
	String pendingCode;
	
	// --- [Event] ------------------------------------------------------------
	
	ClickHandler clickListener = new RegisterCaptchaClickListener(this, this);
	
	private SimpleTextWatcher textWatcher = new RegisterCaptchaTextWatcher(this);
}

/*
 * Registration step that collects the surname and given name and carries forward the mobile number
 * and auth code from the previous step. Both name fields share one text watcher, so editing either
 * one runs the same check. canNext starts false, and only the back button gets a listener here.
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

/**
 * 注册-输入姓名
 */
public class RegisterNameActivity extends BaseActivity {
	private TextView backButton;
	Button nextButton;
	private TextView titleView;
	EditText surnameEdit;
	EditText givenNameEdit;
	
	String savedSurname;
	String savedGivenName;
	
	String mobile;
	String authCode;
	
	/**
	 * A boxed Boolean that is false before any name has been typed.
	 */
	Boolean canNext = false;
	
	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.backButton);
		nextButton = (Button) findViewById(R.id.nextButton);
		titleView = (TextView) findViewById(R.id.titleTextView);
		surnameEdit = (EditText) findViewById(R.id.surnameEdit);
		givenNameEdit = (EditText) findViewById(R.id.givenNameEdit);
		
		Intent intent = getIntent();
		
		mobile = intent.getStringExtra("mobile");
		// The key is "authcode" in lower case. The launching screen must use the same key, or
		// authCode is null.
		authCode = intent.getStringExtra("authcode");
	}
	
	@Override
	public final void initData() {
		backButton.setOnClickListener(clickListener);
		titleView.setText(R.string.user_register_name);
		// The same watcher instance is registered on both fields, so it cannot tell from
		// registration alone which field changed.
		givenNameEdit.addTextChangedListener(textWatcher);
		surnameEdit.addTextChangedListener(textWatcher);
	}
	
	// --- [Event] ------------------------------------------------------------
	
	ClickHandler clickListener = new RegisterNameClickListener(this, this);
	
	// --- [Local] ------------------------------------------------------------
	
	private SimpleTextWatcher textWatcher = new RegisterNameTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_name);
		super.onCreate(savedInstanceState);
	}
}

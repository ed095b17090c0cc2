/*
 * Registration screen where the user types the code shown in a verification image and accepts the
 * user agreement. The agreement toggle starts checked and shares the click listener with the back
 * button. A text watcher follows the code field, and handler offers a route back to the UI thread.
 * The agreement title is wrapped in a URLSpan, and agreementLink also has its own click listener.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.SimpleTextWatcher;

/**
 * 注册-验证码图形
 */
public class RegisterPhotoActivity extends BaseActivity {
	private TextView backButton;
	Button nextButton;
	String phone;
	ToggleButton agreeToggle;
	
	private Boolean agreeChecked = true;
	Boolean agreeUnchecked = false;
	
	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.backButton);
		nextButton = (Button) findViewById(R.id.nextButton);
		agreeToggle = (ToggleButton) findViewById(R.id.agreeToggleButton);
		photoCodeEdit = (EditText) findViewById(R.id.photoCodeEdit);
		
		agreementTitleView = (TextView) findViewById(R.id.agreementTitleView);
		// The title is exactly 10 characters long, both brackets included, which is the span range
		// 0 to 10 used in initData.
		agreementText = new SpannableString("《微校注册使用协议》");
		agreementLink = (TextView) findViewById(R.id.agreementLink);
		agreementLink.setOnClickListener(new AgreementClickListener(this));
	}
	
	@Override
	public final void initData() {
		backButton.setOnClickListener(clickListener);
		agreeToggle.setOnClickListener(clickListener);
		// Checked from the start, so the agreement counts as accepted until the user taps the
		// toggle.
		agreeToggle.setChecked(true);
		photoCodeEdit.addTextChangedListener(textWatcher);
		
		// The range 0 to 10 marks the whole 10-character title as a single link.
		agreementText.setSpan(new URLSpan("http://h5.campus-app.example/static/pk/agreement.html"), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod is what lets taps on link spans in this view be followed.
		agreementLink.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	// --- [Events] --------------------------------------------------------------
	
	EditText photoCodeEdit;
	
	private SpannableString agreementText;
	private TextView agreementLink;
	TextView agreementTitleView;
	Handler handler = new RegisterPhotoHandler(this);

	private SimpleTextWatcher textWatcher = new RegisterPhotoTextWatcher(this);
	
	ClickHandler clickListener = new RegisterPhotoClickListener(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_photo);
		super.onCreate(savedInstanceState);
	}
	
}

package com.rennonix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.Rc4Codec;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.SimpleTextWatcher;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;

/**
 * 个人信息，绑定银行卡 验证码页面
 */
public class BankCardCaptchaActivity extends BaseActivity {
	private TextView backView;
	private TextView titleText;
	private TextView mobileText;
	Button resendButton;
	EditText captchaInput;
	Button nextButton;
	private User currentUser;
	private Rc4Codec dataEncoder;
	HashMap<String, String> requestParams;
	String resendText;
	Boolean isCounting = false;
	LoadingDialog loadingDialog;
	ClickHandler clickListener = new CaptchaClickListener(this,this);

	Handler uiHandler = new CaptchaHandler(this);
	private SimpleTextWatcher textWatcher = new CaptchaCodeWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bank_card_captcha);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		backView = (TextView) findViewById(R.id.top_leftside_tv);
		titleText = (TextView) findViewById(R.id.top_title);
		mobileText = (TextView) findViewById(R.id.unbind_code_text);
		resendButton = (Button) findViewById(R.id.resend_code_button);
		captchaInput = (EditText) findViewById(R.id.captcha_code_edit);
		nextButton = (Button) findViewById(R.id.top_right_button);

		currentUser = UserSession.loadSession(this).user;

		String mUid = currentUser.getUuid();
		String mUserid = currentUser.getUserid();
		String mMobile = currentUser.getMobile();
		requestParams = new HashMap<String, String>();
		requestParams.put("uuid", mUid);
		requestParams.put("userid", mUserid);
		requestParams.put("mobile", mMobile);
		requestParams.put("type", "3");
		resendText = new String("秒后重新发送");
		
		dataEncoder = new Rc4Codec();
		String string = dataEncoder.encrypt("text", "");
		System.out.println("bankToString" + string);
		loadingDialog = LoadingDialog.createLoading(this);
	}

	@Override
	public final void initData() {
		titleText.setText("我的银行卡");
		nextButton.setText("确定");
		captchaInput.addTextChangedListener(textWatcher);
		resendButton.setOnClickListener(clickListener);
		mobileText.setText("手机号：" + currentUser.getMobile());

		backView.setOnClickListener(clickListener);
	}



	public final void submitCaptcha() {
		loadingDialog.show();
		String mAuthcode = captchaInput.getText().toString().trim();

		requestParams.put("authcode", mAuthcode);

		VolleyRequests.sendRequest(this, "https://h5.app.example/index.php/App/RequestInterface/send/taskid/UQ004", requestParams,
 new BankCardBindCallback(this));
	}
}

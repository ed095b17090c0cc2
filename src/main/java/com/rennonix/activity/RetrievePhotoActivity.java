/*
 * First step of password recovery: a phone-entry fragment is added into registerPhotoLayout and
 * reports through isConfirm whether its input allows going on. isConfirm turns the confirm button
 * on or off by swapping its text colour and click listener. The fragment and its transaction are
 * created in initViews and committed in onCreate, so initViews must have run by the time
 * super.onCreate returns.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.fragment.RetrievePhotoFragment;
import com.rennonix.model.ConfirmListener;

/**
 * 忘记密码-验证身份
 */
public class RetrievePhotoActivity extends BaseActivity implements ConfirmListener {
	private TextView backButton;
	private Button confirmButton;
	private TextView titleView;
	String phone;
	String captchaCode;
	RetrievePhotoFragment photoFragment;
	private FragmentTransaction fragmentTransaction;

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.backButton);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		titleView = (TextView) findViewById(R.id.titleTextView);
		
		clickListener = new RetrievePhotoClickListener(this, this);
		photoFragment = new RetrievePhotoFragment(this);
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
	}

	@Override
	public final void initData() {
		backButton.setOnClickListener(clickListener);
		// The confirm button starts with its listener attached. The listener is removed only when
		// isConfirm(false) arrives.
		confirmButton.setOnClickListener(clickListener);
		titleView.setText("找回密码");
	}

	Handler handler = new RetrievePhotoHandler(this);

	@Override
	public void isConfirm(Boolean isConfirm) {
		// isConfirm(true) gives white text and the listener. isConfirm(false) gives green text and
		// a null listener, so taps do nothing.
		if (isConfirm) {
			confirmButton.setTextColor(Color.parseColor("#ffffff"));
			confirmButton.setOnClickListener(clickListener);
		} else {
			confirmButton.setTextColor(Color.parseColor("#008663"));
			confirmButton.setOnClickListener(null);
		}
	}

	private RetrievePhotoClickListener clickListener;

	/** 手机号页面（RetrievePhotoFragment）由构造参数建成，重建时无法恢复；onCreate 会重新添加，故不保存 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_retrieve_photo);
		super.onCreate(savedInstanceState);
		
		// The transaction was begun in initViews, so this line depends on super.onCreate having
		// already run initViews.
		fragmentTransaction.add(R.id.registerPhotoLayout, photoFragment);
		fragmentTransaction.commit();
	}

}

/*
 * Routes clicks on the login screen. The login button calls LandingActivity.login, the two reset
 * buttons empty the phone or password field, and the last two buttons open password retrieval and
 * registration.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class LandingClickListener extends ClickHandler {

	final LandingActivity activity;

	public LandingClickListener(LandingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.login_btn:
			LandingActivity.login(activity);
			break;

		case R.id.account_reset:	// 重置手机号按钮
			activity.phoneInput.setText("");
			break;
		case R.id.password_reset:	// 重置密码按钮
			activity.passwordInput.setText("");
			break;

		case R.id.photo_retrieve_btn:	// 取回密码
			// These screens are started without finishing the login screen, so returning from them
			// comes back here.
			Intent retrieve = new Intent(activity, RetrievePhotoActivity.class);
			activity.startActivity(retrieve);
			break;
		case R.id.photo_register_btn:	// 注册
			Intent register = new Intent(activity, RegisterPhotoActivity.class);
			activity.startActivity(register);
			break;
		default:
			break;
		}
	}
}

/*
 * Acts on the captcha check result. Code 0 opens the password-reset screen, carrying the phone
 * under "photo" and the captcha code.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class RetrievePhotoHandler extends Handler {
	final RetrievePhotoActivity activity;

	RetrievePhotoHandler(RetrievePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			Intent intent = new Intent(activity, RetrievePasswordActivty.class);
			intent.putExtra("photo", activity.phone);
			intent.putExtra("captcha", activity.captchaCode);
			activity.startActivity(intent);
			break;
		case 1:
			// Code 1 keeps the user here and asks for a correct captcha.
			activity.photoFragment.getTitleView().setText("请输入正确的验证码");
			break;
		// Any other code leaves the screen unchanged.
		default:

			break;
		}
	}
}

/*
 * Updates the resend button on the UI thread from countdown messages: what 99 shows the seconds
 * from arg1 followed by resendText on the countdown background, and what 88 restores the normal
 * background and the resend label.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.R;

final class CaptchaHandler extends Handler {

	CaptchaHandler(final BankCardCaptchaActivity activity) {
		this.activity = activity;
	}

	final BankCardCaptchaActivity activity;

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 99:
			activity.resendButton.setBackgroundResource(R.drawable.send_captcha_countdown_bg);
			activity.resendButton.setText(new StringBuilder(String.valueOf(msg.arg1)).append(activity.resendText)
					.toString());
			break;
		case 88:
			activity.resendButton.setBackgroundResource(R.drawable.send_captcha_bg);
			activity.resendButton.setText("重新获取验证码");
			break;
		default:
			break;
		}
	}
}

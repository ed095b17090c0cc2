/*
 * Routes taps on the captcha screen: the top-left text finishes the activity, the resend button
 * posts the activity's requestParams to the captcha-send service, and the top-right button calls
 * submitCaptcha.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.VolleyRequests;

final class CaptchaClickListener extends ClickHandler {
	CaptchaClickListener(final BankCardCaptchaActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	final BankCardCaptchaActivity activity;

	@Override
	public final void onClick(final View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.top_leftside_tv:
			activity.finish();
			break;
		case R.id.resend_code_button:
			// The callback holds this listener so that the countdown it starts on success can
			// reach the activity through it.
			VolleyRequests.sendRequest(activity,
					"https://h5.service.example/index.php/App/RequestInterface/send/taskid/UV004",
					activity.requestParams, new CaptchaSendCallback(CaptchaClickListener.this));
			break;
		case R.id.top_right_button:
			activity.submitCaptcha();
			break;

		default:
			break;
		}
	}

}

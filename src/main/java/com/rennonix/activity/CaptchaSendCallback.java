/*
 * Handles the captcha-send reply: res "0" starts a CountdownThread that drives the resend button
 * through the activity's uiHandler, and other codes toast the server message on the activity,
 * reached through the click listener.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.view.ToastHelper;

final class CaptchaSendCallback implements ResultCallback {
	CaptchaSendCallback(final CaptchaClickListener clickListener) {
		this.clickListener = clickListener;
	}

	final CaptchaClickListener clickListener;

	@Override
	public final void onResult(final Result result) {
		final int resultCode = Integer.parseInt(result.getRes());

		if (resultCode == 0) {
			/** 开启倒计时线程 */
			final Thread countdownThread = new CountdownThread(CaptchaSendCallback.this);
			countdownThread.start();
		} else {
			new ToastHelper(clickListener.activity).showToast(result.getMsg());
		}
	}

}

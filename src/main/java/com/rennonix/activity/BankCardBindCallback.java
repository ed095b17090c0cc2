/*
 * Handles the reply to a bank-card verification: res "0" opens BankUpdataCardActivity, and every
 * outcome dismisses the activity's loading dialog, so that dialog must exist before the request is
 * sent.
 */
package com.rennonix.activity;

import android.content.Intent;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class BankCardBindCallback implements ResultCallback {

	BankCardBindCallback(final BankCardCaptchaActivity activity) {
		this.activity = activity;
	}

	final BankCardCaptchaActivity activity;

	@Override
	public final void onResult(final Result result) {
		final int resultCode = Integer.parseInt(result.getRes());

		if (resultCode == 0) {
			final Intent intent = new Intent(activity, BankUpdataCardActivity.class);
			activity.startActivity(intent);
		}
		activity.loadingDialog.dismiss();
	}
}

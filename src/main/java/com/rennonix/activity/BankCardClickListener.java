/*
 * Routes taps on the bank-card screen: the top-left text finishes the activity and the withdraw
 * button opens BankCardCaptchaActivity; other ids do nothing beyond the base ClickHandler call,
 * which runs first for every tap.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class BankCardClickListener extends ClickHandler {
	BankCardClickListener(final BankCardActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	final BankCardActivity activity;

	@Override
	public final void onClick(final View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.top_leftside_tv:
			activity.finish();
			break;
		case R.id.withdraw_button: {
			final Intent intent = new Intent(activity, BankCardCaptchaActivity.class);
			activity.startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

}

/*
 * Routes taps on the account detail screen: the title-bar left text closes the activity, and the
 * footer and refresh buttons both reload details for a month counted back from today by the
 * activity's monthOffset.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

import java.util.Calendar;

final class AccountDetailClickListener extends ClickHandler {
	AccountDetailClickListener(final AccountDetailActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	final AccountDetailActivity activity;

	@Override
	public final void onClick(final View v) {
		super.onClick(v);
		System.out.println("1");

		switch (v.getId()) {
		case R.id.titlebar_left_text:
			activity.finish();
			break;
		case R.id.account_footer_button:
		case R.id.refresh_button: {
			// Example: in March with monthOffset 2 the calendar moves to January, whose zero-based
			// MONTH 0 plus 1 gives month 1; crossing January also rolls the year back.
			final Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MONTH, -activity.monthOffset);
			final int year = calendar.get(Calendar.YEAR);
			final int month = calendar.get(Calendar.MONTH) + 1;
			activity.loadDetails(year, month);
			break;
		}
		default:
			break;
		}
	}

}

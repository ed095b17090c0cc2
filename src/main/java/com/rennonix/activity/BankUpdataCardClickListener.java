/*
 * Routes taps on the card update screen: the top-left text finishes the activity, the top-right
 * button submits through the static submitBankCard, and the bank name field opens the picker.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class BankUpdataCardClickListener extends ClickHandler {
	BankUpdataCardClickListener(final BankUpdataCardActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	final BankUpdataCardActivity activity;

	@Override
	public final void onClick(final View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.top_leftside_tv:
			activity.finish();
			break;
		case R.id.top_right_button:
			BankUpdataCardActivity.submitBankCard(activity);
			break;
		case R.id.bank_name_text:
			// bankPicker is set by BankListCallback, which attaches this listener to the field
			// only after it has created the picker.
			activity.bankPicker.show();
			break;
		default:
			break;
		}
	}

}

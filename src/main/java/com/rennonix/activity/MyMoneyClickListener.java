/*
 * Handles the income screen's back text and its bank card button.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.listener.ClickHandler;

final class MyMoneyClickListener extends ClickHandler {
	MyMoneyClickListener(MyMoneyActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.header_text:
			activity.finish();
			break;
		case R.id.bank_card_button:
			Intent intent = new Intent(activity, BankCardActivity.class);
			// The bind status goes out as an int extra only when the activity holds non-empty
			// text, so BankCardActivity gets no extra for null or empty text; non-numeric text
			// throws NumberFormatException.
			if (activity.bankCardStatus != null && activity.bankCardStatus.length() > 0) {
				intent.putExtra("isBindBankCard", Integer.parseInt(activity.bankCardStatus));
			}
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

	final MyMoneyActivity activity;
}

package com.rennonix.activity;

import com.rennonix.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;

/**
 * Handles back and the bank card button on the auto-withdraw screen. The bank card screen gets
 * the user's isBindBankCard, as from the income screen.
 */
final class AutowithdrawClickListener extends ClickHandler {
	AutowithdrawClickListener(MyMoneyAutowidthdrawActivity activity, Context context) {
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
		case R.id.submit_button:
			Intent intent = new Intent(activity, BankCardActivity.class);
			String bound = UserSession.loadSession(activity).user.getIsBindBankCard();
			if (bound != null && bound.length() > 0) {
				intent.putExtra("isBindBankCard", Integer.parseInt(bound));
			}
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

	final MyMoneyAutowidthdrawActivity activity;
}

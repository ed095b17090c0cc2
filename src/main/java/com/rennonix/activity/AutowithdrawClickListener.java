package com.rennonix.activity;

import com.rennonix.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.listener.ClickHandler;

/**
 * Handles back and the bank card button on the auto-withdraw screen. The bank card screen is
 * opened without an isBindBankCard extra.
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
		case 2131100252:
			Intent intent = new Intent(activity, BankCardActivity.class);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

	final MyMoneyAutowidthdrawActivity activity;
}

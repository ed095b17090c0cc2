/*
 * Fills the bank-card screen from a load reply: unless res is "1", the info JSON is parsed into a
 * BankCard whose card number and bank name go into the activity's two text views through
 * DensityUtil.setText.
 */
package com.rennonix.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.BankCard;
import com.rennonix.model.Result;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.ResultCallback;

final class BankCardLoadCallback implements ResultCallback {
	BankCardLoadCallback(final BankCardActivity activity) {
		this.activity = activity;
	}

	final BankCardActivity activity;

	@Override
	public final void onResult(final Result result) {
		// Every code other than 1, including 0, is treated as success.
		if (Integer.parseInt(result.getRes()) != 1) {
			final BankCard bankCard = JSON.parseObject(result.getInfo(), BankCard.class);
			DensityUtil.setText(bankCard.getCardno(), activity.cardNumberText);
			DensityUtil.setText(bankCard.getBank(), activity.bankNameText);
		}
	}

}

/*
 * Takes the picker's chosen position as an index into the activity's bankList, which was filled in
 * the same order as the picker names, stores that bank as selectedBank and shows its name in the
 * bank name field.
 */
package com.rennonix.activity;

import com.rennonix.data.StringIntCallback;
import com.rennonix.model.Bank;

final class BankPickListener implements StringIntCallback {
	BankPickListener(final BankListCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	final BankListCallback parentCallback;

	@Override
	public final void onResult(final String value, final int position) {
		parentCallback.activity.selectedBank = parentCallback.activity.bankList.get(position);
		parentCallback.activity.bankNameText.setText(parentCallback.activity.selectedBank.getBankName());
	}

}

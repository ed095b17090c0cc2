/*
 * Builds the bank choices for the card update screen. On res "0" it parses the info JSON array
 * element by element into Bank objects on the activity, copies their names in the same order into
 * an array for a SinglePicker, and only then attaches the click listener to the bank name field,
 * so a tap can never reach a picker that does not exist yet. Other codes toast the server message,
 * and the loading dialog is dismissed in every case.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Bank;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.view.SinglePicker;
import com.rennonix.view.ToastHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class BankListCallback implements ResultCallback {
	BankListCallback(final BankUpdataCardActivity activity) {
		this.activity = activity;
	}

	final BankUpdataCardActivity activity;

	@Override
	public final void onResult(final Result result) {
		final int resultCode = Integer.parseInt(result.getRes());

		if (resultCode == 0) {
			try {
				// The list is replaced on each reply; BankPickListener indexes it by picker
				// position, so it must keep the same order as bankNames.
				activity.bankList = new ArrayList<Bank>();
				final JSONArray bankArray = new JSONArray(result.getInfo());
				for (int i = 0; i < bankArray.length(); i++) {
					final Bank bank = JSON.parseObject(bankArray.getString(i), Bank.class);
					activity.bankList.add(bank);
				}

				final String[] bankNames = new String[activity.bankList.size()];
				for (int i = 0; i < activity.bankList.size(); i++) {
					bankNames[i] = activity.bankList.get(i).getBankName();
				}

				activity.bankPicker = new SinglePicker(activity, bankNames, new BankPickListener(this));
				activity.bankNameText.setOnClickListener(activity.clickListener);
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		} else {
			new ToastHelper(activity).showToast(result.getMsg());
		}
		activity.loadingDialog.dismiss();
	}
}

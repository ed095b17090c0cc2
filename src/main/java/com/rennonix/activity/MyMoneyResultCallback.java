/*
 * Handles the income request's reply. It dismisses the loading dialog first. On res 0 it parses
 * info into IncomeMoney, shows it and refreshes the list; otherwise it shows the server message
 * when there is one.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.IncomeMoney;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class MyMoneyResultCallback implements ResultCallback {
	MyMoneyResultCallback(MyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		activity.loadingDialog.dismiss();
		if (Integer.parseInt(result.getRes()) == 0) {
			IncomeMoney money = JSON.parseObject(result.getInfo(), IncomeMoney.class);
			activity.showIncome(money);
			activity.listAdapter.notifyDataSetChanged();
		} else {
			String msg = result.getMsg();
			if (msg != null) {
				activity.showMessageDialog(msg);
			}
		}
	}

	final MyMoneyActivity activity;
}

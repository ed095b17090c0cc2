/*
 * Shows a toast confirming that a class-hour confirmation was sent once the server replies.
 */
package com.rennonix.adapter;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.view.ToastHelper;

final class ClassConfirmCallback implements ResultCallback {

	final PeriodClickListener owner;

	ClassConfirmCallback(final PeriodClickListener periodClickListener) {

		owner = periodClickListener;
	}

	@Override
	public void onResult(final Result result) {

		int res = Integer.parseInt(result.getRes());
		// The toast is shown for every reply, whatever the result code; its context comes through
		// the listener's owner.
		new ToastHelper(owner.owner.context).showToast("课时确认已发送！");
	}
}

/*
 * Action for ApiResponseListener's bad-data dialog. It ignores the int the dialog reports and logs
 * the user out through AppUtils.logout.
 */
package com.rennonix.util;

import android.content.Context;

import com.rennonix.callbacks.IntCallback;

final class DataErrorListener implements IntCallback {

	final ApiResponseListener owner;
	private final Context context;

	DataErrorListener(ApiResponseListener owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onResult(int arguments) {
		AppUtils.logout(context);
	}
}

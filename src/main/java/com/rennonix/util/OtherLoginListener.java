/*
 * Action for ApiResponseListener's logged-in-elsewhere dialog. It ignores the int it receives and
 * logs the user out via AppUtils.logout.
 */
package com.rennonix.util;

import android.content.Context;

import com.rennonix.callbacks.IntCallback;

final class OtherLoginListener implements IntCallback {

	final ApiResponseListener owner;
	private final Context context;

	OtherLoginListener(ApiResponseListener owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onResult(int arguments) {
		AppUtils.logout(context);
	}
}

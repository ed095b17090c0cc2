/*
 * Action for ResultResponseListener's logged-in-elsewhere dialog. It ignores the int it receives
 * and runs AppUtils.logout with the stored context.
 */
package com.rennonix.util;

import android.content.Context;

import com.rennonix.callbacks.IntCallback;

final class LogoutClickListener implements IntCallback {

	final ResultResponseListener owner;
	private final Context context;

	LogoutClickListener(ResultResponseListener owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onResult(int arguments) {
		AppUtils.logout(context);
	}
}

/*
 * Result handler for the conflict report sent by ConnectionEventListener: a res code of 3 reports
 * a forced exit through the XmppManager's context, and any other code is ignored.
 */
package com.rennonix.config;

import android.util.Log;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class ConflictLogoutCallback implements ResultCallback {

	private final String message;

	ConflictLogoutCallback(ConnectionEventListener owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	final ConnectionEventListener owner;

	public final void onResult(Result result) {
		int res = 3;
		if (Integer.parseInt(result.getRes()) == res) {
			Log.i("VolleyRequest", "");
			owner.owner.context.onConnectionFailed("force_exit");
			Log.i("TheSamckImp.ConnectionListener", "connectionClosedOnError");
			Log.i("TheSamckImp", ""+message);
		}
	}
}

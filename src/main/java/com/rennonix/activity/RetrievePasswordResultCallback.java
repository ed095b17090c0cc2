/*
 * Hands a password-retrieval result to the owning listener's activity handler, so the reply is
 * processed on that handler's thread.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class RetrievePasswordResultCallback implements ResultCallback {
	final RetrievePasswordClickListener owner;

	RetrievePasswordResultCallback(RetrievePasswordClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(Result result) {
		Message msg = new Message();
		// The result code becomes the message code, so "1" yields what 1; a non-numeric code
		// throws NumberFormatException here.
		msg.what = Integer.parseInt(result.getRes());
		msg.obj = result;
		owner.activity.handler.sendMessage(msg);
	}
}

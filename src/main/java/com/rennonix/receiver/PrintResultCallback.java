/*
 * Prints a request's Result fields res, msg and info to standard output; PushDemoReceiver uses it
 * for the client-id upload.
 */
package com.rennonix.receiver;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class PrintResultCallback implements ResultCallback {

	final PushDemoReceiver receiver;

	PrintResultCallback(PushDemoReceiver pushDemoReceiver) {
		this.receiver = pushDemoReceiver;
	}

	@Override
	public final void onResult(Result result) {
		System.out.println(result.getRes() + " " + result.getMsg()
				+ result.getInfo());
	}
}

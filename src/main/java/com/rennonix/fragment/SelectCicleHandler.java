/*
 * Handler for SelectClricleFragment that reads each message's obj and otherwise only delegates to
 * the base handleMessage.
 */
package com.rennonix.fragment;

import android.os.Handler;
import android.os.Message;

final class SelectCicleHandler extends Handler {

	SelectCicleHandler(SelectClricleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Object obj = msg.obj;

	}

	private final SelectClricleFragment fragment;
}

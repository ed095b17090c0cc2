/*
 * Handler for the followed-list screen whose handleMessage reads the message code and takes no
 * action for any code.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

final class ConcernEmptyHandler extends Handler{
	final ConcernListActivity activity;
	ConcernEmptyHandler(final ConcernListActivity activity){
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
	}
}

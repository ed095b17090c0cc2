/*
 * Closes ChatActivity on message code 1 and ignores every other code; it runs on the Looper of the
 * thread that built it.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

final class ChatFinishHandler extends Handler {

	final ChatActivity activity;

	ChatFinishHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1)
			activity.finish();
	}
}

/*
 * Handler given to the SMS share popup; it adds nothing beyond the default Handler behaviour.
 */
package com.rennonix.adapter;

import android.os.Handler;
import android.os.Message;

final class ShareHandler extends Handler {
	final ContactFriendAdapter adapter;

	ShareHandler(ContactFriendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

	}

}

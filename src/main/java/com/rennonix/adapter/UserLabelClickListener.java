/*
 * Forwards a label delete click to the adapter's handler as a message.
 */
package com.rennonix.adapter;

import android.os.Message;
import android.view.View;

final class UserLabelClickListener implements View.OnClickListener {
	int position;
	final UserLabelAdapter2 adapter;

	UserLabelClickListener(UserLabelAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message message = new Message();
		message.what = 0;
		// The label is looked up when clicked, so if the list changed since binding, the label now
		// at that position is sent.
		message.obj = adapter.labels.get(position);
		adapter.handler.sendMessage(message);
	}
}

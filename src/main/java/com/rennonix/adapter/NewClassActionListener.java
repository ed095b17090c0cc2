/*
 * Passes a new-class row's item to the adapter's handler as message 3; handleMessage is called
 * directly, so it runs at once on the clicking thread instead of being queued.
 */
package com.rennonix.adapter;

import android.os.Message;
import android.view.View;

final class NewClassActionListener implements View.OnClickListener {
	private final int position;
	final NewClassAdapter adapter;

	NewClassActionListener(NewClassAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message message = Message.obtain();
		message.what = 3;
		message.obj = adapter.items.get(position);
		adapter.handler.handleMessage(message);
	}
}

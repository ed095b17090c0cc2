/*
 * Forwards a tap on the member grid's invite cell to the host's handler as message 17; the handler
 * decides what follows.
 */
package com.rennonix.adapter;

import android.os.Message;
import android.view.View;

final class AddMemberClickListener implements View.OnClickListener {

	final CircleDetailGridAdapter adapter;

	AddMemberClickListener(CircleDetailGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {

		Message message2 = Message.obtain();
		message2.what = 17;
		adapter.handler.sendMessage(message2);

	}

}

/*
 * Posts a message with what set to 1 to the ConfirmDialog's handler on a confirm click, leaving
 * dismissal to whatever handles it.
 */
package com.rennonix.view;

import android.os.Message;
import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	DialogConfirmListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		Message msg = Message.obtain();
		msg.what = 1;
		dialog.handler.sendMessage(msg);
	}

}

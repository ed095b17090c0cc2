/*
 * Posts a message with what set to 2 to the owning ConfirmDialog's handler when cancel is clicked;
 * it does not dismiss the dialog.
 */
package com.rennonix.view;

import android.os.Message;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	
	DialogCancelListener(ConfirmDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		Message msg = Message.obtain();
		msg.what = 2;
		dialog.handler.sendMessage(msg);
	}

}

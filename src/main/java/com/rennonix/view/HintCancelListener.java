/*
 * On click, posts a message whose what is 66 to the handler held by the given HintDialog;
 * Message.obtain reuses a pooled message.
 */
package com.rennonix.view;

import android.os.Message;
import android.view.View;

public final class HintCancelListener implements View.OnClickListener{
	
	final HintDialog hintDialog;
	
	public HintCancelListener(HintDialog hintDialog){
		this.hintDialog = hintDialog;
	}

	@Override
	public void onClick(View view) {
		Message msg = Message.obtain();
		msg.what = 66;
		hintDialog.handler.sendMessage(msg);
	}

}

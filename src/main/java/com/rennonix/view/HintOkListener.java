/*
 * Posts a message with what set to 99 to the HintDialog's handler when clicked, so that handler
 * can tell it apart from the cancel code 66.
 */
package com.rennonix.view;

import android.os.Message;
import android.view.View;

public final class HintOkListener implements View.OnClickListener{
	
	final HintDialog hintDialog;
	
	public HintOkListener(HintDialog hintDialog){
		this.hintDialog = hintDialog;
	}

	@Override
	public void onClick(View view) {
		Message msg = Message.obtain();
		msg.what = 99;
		hintDialog.handler.sendMessage(msg);
	}

}

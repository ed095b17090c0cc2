/*
 * Handles the server reply to changing whether messages from a friend are received. On res "0" it
 * stores receiveState for chatId in the local database; otherwise it shows the server message. The
 * loading dialog is closed either way.
 */
package com.rennonix.activity;

import android.util.Log;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

/** 
 * @ClassName ReceiveStateCallback 
 */
final class ReceiveStateCallback implements ResultCallback{
	
	final ChatDetileActivity activity;
	private final int receiveState;
	
	ReceiveStateCallback(ChatDetileActivity activity,int receiveState)
	{
		this.activity = activity;
		this.receiveState = receiveState;
	}

	@Override
	public void onResult(Result result) {
		String res = result.getRes();
		if (res.equals("0")) {
			// The local state changes only after the server confirms the change.
			activity.dbManager.changeReceiveState(activity.chatId, receiveState);
			activity.loadingDialog.dismiss();
			Log.i("state", "----------" + receiveState);
		} else {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT)
					.show();
		}
	}
	
}

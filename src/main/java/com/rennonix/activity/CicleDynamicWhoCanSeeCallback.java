/*
 * Handles the reply listing who can see a dynamic. The info string is parsed into a list, which
 * selectUsers maps to users. When at least one user remains, the list is posted as message 1 for
 * the handler to show; a failed result only toasts the server message.
 */
package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.List;

final class CicleDynamicWhoCanSeeCallback implements ResultCallback {
	final CicleDynameicWhoCanSeeActivity activity;
 
	CicleDynamicWhoCanSeeCallback(CicleDynameicWhoCanSeeActivity cicleDynameicWhoCanSeeActivity) {
		this.activity = cicleDynameicWhoCanSeeActivity;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			List list = CicleDynameicWhoCanSeeActivity.parseJsonArray(result.getInfo());
			List list2 = CicleDynameicWhoCanSeeActivity.selectUsers(activity, list);
			if (list2.size() > 0) {
				Message message = Message.obtain();
				message.what = 1;
				message.obj = list2;
				activity.handler.sendMessage(message);
			}
		} else {
			Toast.makeText(activity, result.getMsg(), 0).show();
		}
	}
}

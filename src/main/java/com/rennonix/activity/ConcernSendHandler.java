/*
 * Sends the follow request when message 1 arrives. It posts uuid, userid, type 5 and the teacher
 * id held in activity.token, and on success ConcernSendCallback reloads the list from page 1.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class ConcernSendHandler extends Handler{
	
	final ConcernListActivity activity;
	
	ConcernSendHandler(final ConcernListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		// This dismiss runs for every message code, not only 1.
		activity.shareDialog.popupWindow.dismiss();
		switch (message.what) {
		case 1:
			activity.shareDialog.popupWindow.dismiss();
			Map<String, String> params = new HashMap<String, String>();
			params.put("uuid", activity.uuid);
			params.put("userid", activity.userId);
			params.put("type", "5");
			// token holds the teacher id that ConcernShareHandler stored when it opened the share
			// dialog.
			params.put("passiveteacherid", activity.token);
			VolleyRequests.sendRequest(activity, "https://h5.app.example/index.php/App/RequestInterface/send/taskid/TN111", params, new ConcernSendCallback(this));
			break;
		default:
			break;
		}
	}
	
}

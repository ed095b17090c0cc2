/*
 * Handles the first-page reply that the scroll listener requests when the my-dynamics list is
 * empty. The allKey dynamics are written to the local database and appended to the activity's
 * list. Message 119 is then posted so the handler redraws; a failed result only toasts the server
 * message.
 */
package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.DynamicBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

import java.util.List;
import java.util.Map;

final class CicleDynamicMyFirstLoadCallback implements ResultCallback {
	final CicleDynamicMyScrollListener listener;
 
	CicleDynamicMyFirstLoadCallback(CicleDynamicMyScrollListener cicleDynamicMyScrollListener) {
		this.listener = cicleDynamicMyScrollListener;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Map<String, List<DynamicBean>> map = SocialJsonParser.parseDynamics(result.getInfo());
			List<DynamicBean> list = map.get(SocialJsonParser.allKey);
			listener.activity.dbManager.insertDynamicList(list);
			listener.activity.dynamics.addAll(list);
			Message message = Message.obtain();
			message.what = 119;
			listener.activity.handler.sendMessage(message);
		} else {
			Toast.makeText(listener.activity, result.getMsg(), 0).show();
		}
	}
}

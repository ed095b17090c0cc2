/*
 * Handles a dynamics list reply for the collected screen. The parsed allKey entries are stored in
 * the database, appended to the activity's list, and message 119 is posted for the handler to
 * redraw. Unlike the load-more and sync callbacks, it applies no changeKey updates; a failed
 * result only toasts the message.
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

final class CicleDynamicCollectLoadCallback implements ResultCallback {
	final CicleDynamicCollectDynamicActivity activity;
 
	CicleDynamicCollectLoadCallback(CicleDynamicCollectDynamicActivity cicleDynamicCollectDynamicActivity) {
		this.activity = cicleDynamicCollectDynamicActivity;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Map<String, List<DynamicBean>> map = SocialJsonParser.parseDynamics(result.getInfo());
			List<DynamicBean> list = map.get(SocialJsonParser.allKey);
			activity.dbManager.insertDynamicList(list);
			activity.dynamics.addAll(list);
			Message message = Message.obtain();
			message.what = 119;
			activity.handler.sendMessage(message);
		} else {
			Toast.makeText(activity, result.getMsg(), 0).show();
		}
	}
}

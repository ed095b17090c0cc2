/*
 * Handles a sync reply for the collected screen. Dynamics under changeKey are applied to the
 * loaded list through syncDynamicStates. Then the allKey dynamics are saved locally and appended,
 * and message 119 makes the handler refresh the adapter. A failed result only shows the server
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

final class CicleDynamicCollectSyncCallback implements ResultCallback {
	final CicleDynamicCollectDynamicActivity activity;
 
	CicleDynamicCollectSyncCallback(CicleDynamicCollectDynamicActivity cicleDynamicCollectDynamicActivity) {
		this.activity = cicleDynamicCollectDynamicActivity;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Map<String, List<DynamicBean>> map = SocialJsonParser.parseDynamics(result.getInfo());
			List<DynamicBean> list = map.get(SocialJsonParser.allKey);
			List<DynamicBean> list2 = map.get(SocialJsonParser.changeKey);
			// Applying changes first keeps them away from the entries appended below.
			CicleDynamicCollectDynamicActivity.syncDynamicStates(activity, list2, activity.dynamics);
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

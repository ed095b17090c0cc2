/*
 * Handles the load-more reply started by the scroll listener on the collected screen. Entries
 * under changeKey are first applied to the dynamics already loaded, through syncDynamicStates. The
 * new allKey entries are then saved locally and appended to the end of the list, and message 119
 * asks the handler to redraw.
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

final class CicleDynamicCollectLoadMoreCallback implements ResultCallback {
	final CicleDynamicCollectScrollListener listener;
 
	CicleDynamicCollectLoadMoreCallback(CicleDynamicCollectScrollListener cicleDynamicCollectScrollListener) {
		this.listener = cicleDynamicCollectScrollListener;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Map<String, List<DynamicBean>> map = SocialJsonParser.parseDynamics(result.getInfo());
			List<DynamicBean> list = map.get(SocialJsonParser.allKey);
			List<DynamicBean> list2 = map.get(SocialJsonParser.changeKey);
			// Syncing runs before addAll, so changes touch only items that were already in the
			// list.
			CicleDynamicCollectDynamicActivity.syncDynamicStates(listener.activity, list2, listener.activity.dynamics);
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

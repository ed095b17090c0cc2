/*
 * Handles the pull-to-refresh reply for the collected screen. New allKey entries go to the front
 * of the list, and message 34 makes the handler redraw and end the refresh. With no entries or a
 * failed result, the refresh is ended here directly so the spinner does not stay.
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

final class CicleDynamicCollectRefreshCallback implements ResultCallback {
	final CicleDynamicCollectRefreshListener listener;
 
	CicleDynamicCollectRefreshCallback(CicleDynamicCollectRefreshListener cicleDynamicCollectRefreshListener) {
		this.listener = cicleDynamicCollectRefreshListener;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Map<String, List<DynamicBean>> map = SocialJsonParser.parseDynamics(result.getInfo());
			List<DynamicBean> list = map.get(SocialJsonParser.allKey);
			if (list.size() > 0) {
				// Index 0 prepends, so with three new items the former first item moves to
				// position 3.
				listener.activity.dynamics.addAll(0, list);
				Message message = Message.obtain();
				message.what = 34;
				listener.activity.handler.sendMessage(message);
			} else {
				listener.activity.refreshList.onRefreshComplete();
			}
		} else {
			Toast.makeText(listener.activity, result.getMsg(), 0).show();
			listener.activity.refreshList.onRefreshComplete();
		}
	}
}

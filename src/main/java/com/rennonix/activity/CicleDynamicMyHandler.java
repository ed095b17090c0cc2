/*
 * Applies list updates for the my-dynamics screen on the handler's thread. Code 119 refreshes the
 * adapter only when the list is non-empty. Code 34 refreshes it and also ends the pull-to-refresh
 * animation.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

final class CicleDynamicMyHandler extends Handler {
	final CicleDynamicMyDynamicActivity activity;
 
	CicleDynamicMyHandler(CicleDynamicMyDynamicActivity cicleDynamicMyDynamicActivity) {
		super();
		this.activity = cicleDynamicMyDynamicActivity;
	}
	@Override
	public final void handleMessage(Message message) {
		if (message.what == 119 && activity.dynamics != null && activity.dynamics.size() > 0)
			activity.adapter.notifyDataSetChanged();
		if (message.what == 34) {
			activity.adapter.notifyDataSetChanged();
			activity.refreshList.onRefreshComplete();
		}
	}
}

/*
 * Applies list updates for the collected-dynamics screen on the handler's thread. Code 119
 * refreshes the adapter only when the list holds at least one item. Code 34 always refreshes it
 * and ends the pull-to-refresh animation.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

final class CicleDynamicCollectHandler extends Handler {
	final CicleDynamicCollectDynamicActivity activity;
 
	CicleDynamicCollectHandler(CicleDynamicCollectDynamicActivity cicleDynamicCollectDynamicActivity) {
		super();
		this.activity = cicleDynamicCollectDynamicActivity;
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

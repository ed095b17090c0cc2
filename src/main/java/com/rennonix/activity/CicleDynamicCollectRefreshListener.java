/*
 * Sends a pull-to-refresh request for the collected-dynamics screen when the list is pulled.
 */
package com.rennonix.activity;

import com.steven.pulltorefresh.OnRefreshListener;
import com.rennonix.fragment.CicleXiaoYouQuanFragment;

final class CicleDynamicCollectRefreshListener implements OnRefreshListener {
	final CicleDynamicCollectDynamicActivity activity;
 
	CicleDynamicCollectRefreshListener(CicleDynamicCollectDynamicActivity cicleDynamicCollectDynamicActivity) {
		this.activity = cicleDynamicCollectDynamicActivity;
	}
	@Override
	public final void onRefresh() {
		// Element 1 of the loaded dynamics' time range is sent as both time bounds, and the reply
		// goes to CicleDynamicCollectRefreshCallback.
		String string = CicleXiaoYouQuanFragment.getTimeRange(activity.dynamics)[1];
		CicleXiaoYouQuanFragment.requestDynamicList(activity, new CicleDynamicCollectRefreshCallback(this), 2, string, string, 3, activity.user);
	}
}

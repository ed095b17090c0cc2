/*
 * Sends a pull-to-refresh request for the my-dynamics screen when the list is pulled.
 */
package com.rennonix.activity;

import com.steven.pulltorefresh.OnRefreshListener;
import com.rennonix.fragment.CicleXiaoYouQuanFragment;

final class CicleDynamicMyRefreshListener implements OnRefreshListener {
	final CicleDynamicMyDynamicActivity activity;
 
	CicleDynamicMyRefreshListener(CicleDynamicMyDynamicActivity cicleDynamicMyDynamicActivity) {
		this.activity = cicleDynamicMyDynamicActivity;
	}
	@Override
	public final void onRefresh() {
		// Element 1 of the current time range serves as both bounds; the sixth argument is 2 here
		// where the collected screen passes 3.
		String string = CicleXiaoYouQuanFragment.getTimeRange(activity.dynamics)[1];
		CicleXiaoYouQuanFragment.requestDynamicList(activity, new CicleDynamicMyRefreshCallback(this), 2, string, string, 2, activity.user);
	}
}

/*
 * Drives paging for the my-dynamics list. onScroll notes whether the last row is visible. When
 * scrolling settles there, the next page is requested after the last loaded item, or the first
 * page if nothing is loaded yet.
 */
package com.rennonix.activity;

import android.widget.AbsListView;

import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.model.DynamicBean;

import java.util.List;

final class CicleDynamicMyScrollListener implements AbsListView.OnScrollListener {
	final CicleDynamicMyDynamicActivity activity;
 
	CicleDynamicMyScrollListener(CicleDynamicMyDynamicActivity cicleDynamicMyDynamicActivity) {
		this.activity = cicleDynamicMyDynamicActivity;
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True only when the last row is visible: first 20, visible 6, total 26 gives 20 + 6 ==
		// 26.
		activity.loading = firstVisibleItem + visibleItemCount == totalItemCount;
	}
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scroll state 0 is SCROLL_STATE_IDLE, so at most one request is made each time scrolling
		// stops at the bottom.
		if (activity.loading && scrollState == 0) {
			if (activity.dynamics.size() > 0) {
				// The same 2 used for the request type selects the local rows. No request is sent
				// if the lookup finds nothing, and the found rows' time range supplies the bounds.
				List<DynamicBean> list = activity.dbManager.selectDynamicList(2, activity.dynamics.get(activity.dynamics.size() - 1).getDynamicTime());
				if (list.size() > 0) {
					String[] timeArray = CicleXiaoYouQuanFragment.getTimeRange(list);
					CicleXiaoYouQuanFragment.requestDynamicList(activity, new CicleDynamicMyLoadMoreCallback(this), 3, timeArray[1], timeArray[0], 2, activity.user);
				}
			} else {
				String string = CicleXiaoYouQuanFragment.getTimeRange(activity.dynamics)[0];
				CicleXiaoYouQuanFragment.requestDynamicList(activity, new CicleDynamicMyFirstLoadCallback(this), 1, string, string, 2, activity.user);
			}
		}
	}
}

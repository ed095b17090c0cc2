/*
 * Drives paging for the collected-dynamics list. onScroll records whether the last row is visible.
 * When scrolling stops there, a next page is requested from the last loaded dynamic's time, or a
 * first page is requested if the list is empty.
 */
package com.rennonix.activity;

import android.widget.AbsListView;

import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.model.DynamicBean;

import java.util.List;

final class CicleDynamicCollectScrollListener implements AbsListView.OnScrollListener {
	final CicleDynamicCollectDynamicActivity activity;
 
	CicleDynamicCollectScrollListener(CicleDynamicCollectDynamicActivity cicleDynamicCollectDynamicActivity) {
		this.activity = cicleDynamicCollectDynamicActivity;
	}
	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This is true only at the bottom: first 10, visible 5 and total 15 gives 10 + 5 == 15.
		activity.loading = firstVisibleItem + visibleItemCount == totalItemCount;
	}
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is SCROLL_STATE_IDLE, so a request fires once scrolling settles, not on every
		// scroll frame.
		if (activity.loading && scrollState == 0) {
			if (activity.dynamics.size() > 0) {
				// Local rows are looked up by the last loaded item's time. The server is asked
				// only if some are found, and their time range sets the request bounds.
				List<DynamicBean> list = activity.dbManager.selectDynamicList(3, activity.dynamics.get(activity.dynamics.size() - 1).getDynamicTime());
				if (list.size() > 0) {
					String[] timeArray = CicleXiaoYouQuanFragment.getTimeRange(list);
					CicleXiaoYouQuanFragment.requestDynamicList(activity, new CicleDynamicCollectLoadMoreCallback(this), 3, timeArray[1], timeArray[0], 3, activity.user);
				}
			} else {
				String string = CicleXiaoYouQuanFragment.getTimeRange(activity.dynamics)[0];
				CicleXiaoYouQuanFragment.requestDynamicList(activity, new CicleDynamicCollectFirstLoadCallback(this), 1, string, string, 3, activity.user);
			}
		}
	}
}

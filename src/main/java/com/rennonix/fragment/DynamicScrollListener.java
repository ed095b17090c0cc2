/*
 * Loads more feed entries once the user has scrolled to the end of the fragment's list. onScroll
 * keeps the fragment's isRefreshing flag set only while the last row is on screen.
 * onScrollStateChanged reads that flag when scrolling stops and sends a request whose result goes
 * to LoadMoreCallback or ReloadCallback; both reach the fragment through this listener.
 */
package com.rennonix.fragment;

import android.widget.AbsListView;

import com.rennonix.model.DynamicBean;

import java.util.List;

final class DynamicScrollListener implements AbsListView.OnScrollListener {
	
	final CicleXiaoYouQuanFragment fragment;
	
	DynamicScrollListener(CicleXiaoYouQuanFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int lastIndex = firstVisibleItem + visibleItemCount;
		// Holds only when the final row is visible, e.g. first 10 + visible 5 = total 15.
		if (lastIndex == totalItemCount) {
			fragment.isRefreshing = true;
		}else{
			fragment.isRefreshing = false;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (fragment.isRefreshing) {
			if (scrollState == SCROLL_STATE_IDLE) {
				CicleXiaoYouQuanFragment fragment = this.fragment;
				// Looks up local rows by the dynamicTime of the list's last entry; dynamicList
				// must be non-empty here, because get(size - 1) throws on an empty list.
				List<DynamicBean> dynamics = fragment.imdbManager.selectDynamicList(1,fragment.dynamicList.get(fragment.dynamicList.size() -1).getDynamicTime());
				if (dynamics.size() > 0) {
					String[] timeRange = CicleXiaoYouQuanFragment.getTimeRange(dynamics);
					fragment.loadingDialog.show();
					// The loading dialog shown here is dismissed by LoadMoreCallback on either
					// outcome.
					CicleXiaoYouQuanFragment.requestDynamicList(fragment.context, new LoadMoreCallback(this), 3, timeRange[1], timeRange[0], 1, fragment.user);
				}else{
					// With no local rows, it sends type 1 and passes the same time string as both
					// bounds.
					String timeStr = CicleXiaoYouQuanFragment.getTimeRange(fragment.dynamicList)[0];
					CicleXiaoYouQuanFragment.requestDynamicList(fragment.context, new ReloadCallback(this), 1, timeStr, timeStr, 1, fragment.user);
				}
			}
		}
	}

}

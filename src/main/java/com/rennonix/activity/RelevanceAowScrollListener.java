package com.rennonix.activity;

import android.widget.AbsListView;

final class RelevanceAowScrollListener implements AbsListView.OnScrollListener {
	final RelevanceAowActivity activity;

	RelevanceAowScrollListener(RelevanceAowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: 10 + 5 visible items equals a total of 15, so the end is reached. An empty list
		// also counts, since 0 + 0 == 0.
		activity.loading = firstVisibleItem + visibleItemCount == totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Waiting for SCROLL_STATE_IDLE requests one page per stop.
		if (activity.loading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.page += 1;
			activity.loadOrders();
		}
	}
}

/*
 * On pull-to-refresh, empties the order list, redraws the empty list, and reloads orders starting
 * from page 1.
 */
package com.rennonix.activity;

import com.steven.pulltorefresh.OnRefreshListener;

final class RelevanceAowRefreshListener implements OnRefreshListener {
	final RelevanceAowActivity activity;

	RelevanceAowRefreshListener(RelevanceAowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.orders.clear();
		activity.orderAdapter.notifyDataSetChanged();
		// The page must be reset before loading so the reload fetches the first page.
		activity.page = 1;
		activity.loadOrders();
	}
}

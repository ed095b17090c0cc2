/*
 * Pull-to-refresh restarts the followed list. It sets selectedIndex to -1 so paging is not
 * blocked, empties the list, returns to page 1 and reloads.
 */
package com.rennonix.activity;

import com.steven.pulltorefresh.RefreshListener;

final class ConcernRefreshListener implements RefreshListener{
	
	final ConcernListActivity activity;
	
	ConcernRefreshListener(final ConcernListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		activity.selectedIndex = -1;
		activity.collects.clear();
		activity.page = 1;
		activity.loadConcerns();
	}
}

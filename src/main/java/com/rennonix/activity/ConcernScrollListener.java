/*
 * Loads the next page of followed entries when the list reaches its end and comes to rest.
 */
package com.rennonix.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class ConcernScrollListener implements OnScrollListener{
	final ConcernListActivity activity;
	ConcernScrollListener(final ConcernListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onScroll(final AbsListView view,
			final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		// editMode serves as an at-bottom flag here: for example, first item 10 plus 5 visible of
		// 15 total sets it true.
		activity.editMode = firstVisibleItem + visibleItemCount == totalItemCount;
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view,
			final int scrollState) {
		// A selectedIndex of 0 means the last page came back empty, so no further page is
		// requested.
		if (activity.editMode && scrollState == SCROLL_STATE_IDLE && activity.selectedIndex != 0) {
			activity.page++;
			activity.loadConcerns();
		}
	}
}

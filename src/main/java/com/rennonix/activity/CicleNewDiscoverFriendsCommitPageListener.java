/*
 * Maps pull-to-refresh to a reload of page 0 and load-more to the next page. pageIndex is raised
 * first, so from 0 the request asks for page 1.
 */
package com.rennonix.activity;

import com.rennonix.view.RefreshListener;

final class CicleNewDiscoverFriendsCommitPageListener implements
		RefreshListener {
	final CicleNewDiscoverFriendsCommitActivity activity;

	CicleNewDiscoverFriendsCommitPageListener(
			CicleNewDiscoverFriendsCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadFriends(0);
	}

	@Override
	public final void onLoadMore() {
		CicleNewDiscoverFriendsCommitActivity current = activity;
		current.pageIndex += 1;
		activity.loadFriends(activity.pageIndex);
	}
}

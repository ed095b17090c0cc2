/*
 * Applies paged results for the new-commit friend list on the main thread. Message 1 replaces the
 * list with the first page, message 2 appends a later page, and message 3 only stops the refresh
 * and load-more indicators. newCommitFriends and friendBeans are kept parallel: entry i of
 * friendBeans holds the users loaded from the comment friends of entry i.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.model.NewCommitFriend;

import java.util.List;

final class CicleNewDiscoverFriendsCommitHandler extends Handler {
	final CicleNewDiscoverFriendsCommitActivity activity;

	CicleNewDiscoverFriendsCommitHandler(CicleNewDiscoverFriendsCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			List refreshedList = (List) message.obj;
			this.activity.newCommitFriends.clear();
			this.activity.newCommitFriends.addAll(refreshedList);
			this.activity.friendBeans.clear();
			for (int i = 0; i < refreshedList.size(); ++i) {
				this.activity.friendBeans.add(
						this.activity.loadUsers(((NewCommitFriend) refreshedList.get(i)).getCommentFriends()));
				if (this.activity.newCommitFriends.size() <= 0) {
					// 8 and 0 are View.GONE and View.VISIBLE. When shown, the header carries the
					// size of newCommitFriends, for example 12 after a first page of 12.
					this.activity.headerView.setVisibility(8);
				} else {
					this.activity.headerView.setVisibility(0);
					this.activity.headerView.setText("总计" + this.activity.newCommitFriends.size() + "位关系校友");
				}
			}
			this.activity.refreshLayout.stopRefresh();
			// Resetting pageIndex here lets the next load-more request page 1.
			this.activity.pageIndex = 0;
			this.activity.adapter.notifyDataSetChanged();
		}
		if (message.what == 2) {
			List moreList = (List) message.obj;
			this.activity.newCommitFriends.addAll(moreList);
			for (int j = 0; j < moreList.size(); ++j) {
				this.activity.friendBeans.add(
						this.activity.loadUsers(((NewCommitFriend) moreList.get(j)).getCommentFriends()));
			}
			this.activity.adapter.notifyDataSetChanged();
			// After a page is appended the count is the running total, so 12 plus 8 more shows 20.
			if (this.activity.newCommitFriends.size() <= 0) {
				this.activity.headerView.setVisibility(8);
			} else {
				this.activity.headerView.setVisibility(0);
				this.activity.headerView.setText("总计" + this.activity.newCommitFriends.size() + "位关系校友");
			}
			this.activity.refreshLayout.stopLoadMore();
		}
		if (message.what == 3) {
			this.activity.refreshLayout.stopRefresh();
			this.activity.refreshLayout.stopLoadMore();
		}
	}
}

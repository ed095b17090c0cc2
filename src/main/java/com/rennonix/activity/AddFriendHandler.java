/*
 * Delivers search outcomes to the activity's search fragment. Message code 1 carries a list of
 * users to show, code 3 means the search found nothing, and any other code is ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class AddFriendHandler extends Handler {
	final AddFriendActivity activity;

	AddFriendHandler(AddFriendActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			List users = (List) msg.obj;

			// The fragment may not exist yet, so results are dropped rather than dereferencing
			// null.
			if (activity.searchFragment != null) {
				activity.searchFragment.setResults(users);
			}
		}
		if (msg.what == 3) {
			if (activity.searchFragment != null) {
				activity.searchFragment.showEmptyResult();
			}
		}
	}
}

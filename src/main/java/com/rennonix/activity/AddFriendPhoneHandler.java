/*
 * Dispatches messages posted to the add-friend-by-phone screen's handler. Codes 153, 136, 1 and 4
 * dismiss the loading dialog. Code 153 then uploads contacts, 136 moves friends to the top, and 1
 * and 3 refresh the friend list.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

final class AddFriendPhoneHandler extends Handler {
	final AddFriendPhoneActivity activity;

	AddFriendPhoneHandler(AddFriendPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 153) {
			activity.loadingDialog.dismiss();
			AddFriendPhoneActivity.uploadContacts(activity);
		}
		if (msg.what == 136) {
			activity.loadingDialog.dismiss();
			AddFriendPhoneActivity.moveStateFriendsToTop(activity);
		}
		if (msg.what == 1) {
			activity.refreshFriends();
			activity.loadingDialog.dismiss();
		}
		if (msg.what == 3)
			activity.refreshFriends();
		if(msg.what==4){
			activity.loadingDialog.dismiss();
		}
	}
}

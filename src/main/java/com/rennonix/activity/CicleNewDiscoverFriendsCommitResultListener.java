/*
 * Turns the server reply for one page of new-commit friends into a handler message and dismisses
 * the progress dialog. A non-empty list for page 0 sends message 1, which replaces the list, and a
 * non-empty list for a later page sends message 2, which appends it. An empty list, or any res
 * other than "0", sends message 3 so the refresh indicators stop.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.model.NewCommitFriend;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

import java.util.List;

final class CicleNewDiscoverFriendsCommitResultListener implements
		ResultCallback {
	final CicleNewDiscoverFriendsCommitActivity activity;
	/**
	 * The page this request was made for, fixed at creation so the reply is filed under the page
	 * it asked for.
	 */
	private final int page;

	CicleNewDiscoverFriendsCommitResultListener(
			CicleNewDiscoverFriendsCommitActivity activity,
			int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void onResult(Result result) {
		String res = result.getRes();
		if (res.equals("0")) {
			String strInfo = result.getInfo();
			List<NewCommitFriend> list = SocialJsonParser.parseNewCommitFriends(strInfo);
			Message message;
			if (list.size() > 0){
				if ((this.page == 0) && (list.size() > 0)) {
					message = Message.obtain();
					message.what = 1;
					message.obj = list;
					this.activity.handler.sendMessage(message);
					this.activity.progressDialog.dismiss();
				}
				if ((this.page > 0) && (list.size() > 0)) {
					message = Message.obtain();
					message.what = 2;
					message.obj = list;
					this.activity.handler.sendMessage(message);
					this.activity.progressDialog.dismiss();
				}
			}else{
				message = Message.obtain();
				message.what = 3;
				this.activity.handler.sendMessage(message);
				this.activity.progressDialog.dismiss();
			}
		}else{
			Message message = Message.obtain();
			message.what = 3;
			this.activity.handler.sendMessage(message);
			this.activity.progressDialog.dismiss();
		}
	}
}

/*
 * Opens WebViewActivity for a suggested friend when their avatar is tapped. It passes the nickname
 * as "hand", the home page as "url" and is_from_add as true, using the friend captured when the
 * row was bound.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.WebViewActivity;
import com.rennonix.model.NewCommitFriend;

final class OpenHomePageListener implements View.OnClickListener {
	
	final NewFriendAdapter owner;
	
	private final NewCommitFriend friend;

	OpenHomePageListener(NewFriendAdapter adapter, NewCommitFriend friend) {
		this.owner = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context,
				WebViewActivity.class);
		intent.putExtra("hand", friend.getNickName());
		intent.putExtra("url", friend.getHomePage());
		intent.putExtra("is_from_add", true);
		owner.context.startActivity(intent);
	}
}

/*
 * Opens the chat screen with chatType 0 for the tapped friend, passing their id as chatId and
 * their nickname as headline.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.CicleFriendBean;

final class CicleMyFriendItemClickListener implements
		AdapterView.OnItemClickListener {
	final CicleMyFriendActivity activity;

	CicleMyFriendItemClickListener(CicleMyFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Intent intent = new Intent(this.activity, ChatActivity.class);
		intent.putExtra("chatType", 0);
		// Row N reads friends index N-1, so row 3 shows friends[2] and the list's first row has no
		// entry in friends.
		intent.putExtra("chatId", this.activity.friends
				.get(position - 1).getWeiXiaoId());
		intent.putExtra("headline", this.activity.friends
				.get(position - 1).getNickName());
		this.activity.startActivity(intent);
	}
}

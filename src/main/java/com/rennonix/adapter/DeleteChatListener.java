/*
 * Delete action for one conversation row of MessageListAdapter. It clears the stored chat messages
 * for the row's weixiao id in the session user's database. It then removes the entry from the
 * adapter's list, redraws, and toasts a confirmation.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.Toast;

import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.User;

final class DeleteChatListener implements View.OnClickListener {
	
	final MessageListAdapter owner;
	
	private final int position;

	DeleteChatListener(MessageListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// 删除数据库中消息
		UserSession session = UserSession.loadSession(owner.context);
		User user = session.user;
		String userId = user.getUserid();
		IMDBMannger imdb = IMDBMannger.getInstance(owner.context, userId);
		// The database clear has to run before the removal, because it reads the id from the entry
		// at position.
		imdb.clearFriendChatMes(owner.messages.get(position)
				.getWeiXiaoId());
		// 移除记录
		owner.messages.remove(position);
		owner.notifyDataSetChanged();
		Toast.makeText(owner.context, "聊天记录已删除", Toast.LENGTH_SHORT)
				.show();
	}

}

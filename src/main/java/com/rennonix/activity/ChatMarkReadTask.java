/*
 * Background task that marks a conversation as read and then posts code 1 to the handler it was
 * given. Team notices (chatType 3) are updated through RosterDao. Other chats update the message
 * table through the chat service's resolver, matching the activity's selection or the conversation
 * id.
 */
package com.rennonix.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rennonix.provider.RosterProviderPk;
import com.rennonix.util.RosterDao;

/**
 * 标记已读
 * 
 */
final class ChatMarkReadTask implements Runnable {

	private final Handler handler;
	final ChatActivity activity;

	ChatMarkReadTask(ChatActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Type 3 sets is_read to 0 on every team notice, passing no selection.
		if (activity.chatType == 3) {
			ContentValues values = new ContentValues();
			values.put("is_read", 0);
			RosterDao.updateContentRows(activity.contentResolver, values, null);
			Message msg = Message.obtain();
			msg.what = 1;
			handler.sendMessage(msg);
		} else {
			// chatType 1 is keyed by chatId; every other type here uses groupId.
			String conversationId = activity.chatType == 1 ? activity.chatId
					: activity.groupId;
			// The selection is joined straight before "or", so it must end in whitespace.
			// conditionArgs holds one value, so the whole clause may contain only this one
			// placeholder.
			String condition = activity.selection
					+ "or conversion_id= ?";
			// String.valueOf turns a null id into the text "null", which matches no row.
			String[] conditionArgs = new String[] { String.valueOf(conversationId) };
			ContentResolver contentResovlver = activity.chatService
					.getContentResolver();
			ContentValues values = new ContentValues();
			values.put("is_read", "0");
			int countUpdated = contentResovlver.update(RosterProviderPk.MSG_URI, values,
					condition, conditionArgs);
			// The count of updated rows is logged together with the where clause.
			Log.i("OperationDatabase", "执行了" + countUpdated + "\\\\where--->" + condition);
			Message msg = Message.obtain();
			// Code 1 is posted in both branches. The provider's update notifies the unread counters.
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}
}

/*
 * Rebuilds the chat activity's message list from an asynchronous query result. Each cursor row is
 * copied column by column into a TearnWeiXiaoBean, wrapped in a ChatMessage that takes the row
 * time and the content_type parsed as its chat type, and inserted at the head of the list. After
 * the loop the cursor is closed, the adapter is notified once, the list scrolls to its first item,
 * and a running pull-to-refresh is completed.
 */
package com.rennonix.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.rennonix.model.ChatMessage;
import com.rennonix.model.TearnWeiXiaoBean;

final class ChatQueryHandler extends AsyncQueryHandler {
	ChatQueryHandler(final ChatActivity activity, final ContentResolver contentResolver) {
		super(contentResolver);
		this.activity = activity;
	}

	final ChatActivity activity;

	@Override
	protected final void onQueryComplete(final int token, final Object cookie, final Cursor cursor) {
		// Clearing first makes each query replace the list instead of appending to it.
		activity.messages.clear();
		while (cursor.moveToNext()) {
			// Each message is inserted at index 0, so the list ends up in reverse cursor order:
			// rows A, B, C become C, B, A.
			final TearnWeiXiaoBean teamTearnWeiXiaoBean = new TearnWeiXiaoBean();
			final ChatMessage chatMessage = new ChatMessage();

			teamTearnWeiXiaoBean
					.setApplyJoinId(cursor.getString(cursor.getColumnIndex("content_id")));
			teamTearnWeiXiaoBean.setTitle(cursor.getString(cursor.getColumnIndex("content_title")));
			teamTearnWeiXiaoBean.setApplicantIcon(cursor.getString(cursor
					.getColumnIndex("content_icon")));
			teamTearnWeiXiaoBean.setDescription(cursor.getString(cursor.getColumnIndex("content_desc")));
			final String contentType = cursor.getString(cursor.getColumnIndex("content_type"));
			teamTearnWeiXiaoBean.setContent_type(contentType);
			final String contentTime = cursor.getString(cursor.getColumnIndex("content_time"));
			teamTearnWeiXiaoBean.setContent_time(contentTime);
			teamTearnWeiXiaoBean
					.setApplicantHomePage(cursor.getString(cursor.getColumnIndex("content_url")));

			teamTearnWeiXiaoBean.setContent_state(cursor.getString(cursor.getColumnIndex("content_state")));
			teamTearnWeiXiaoBean.setChat_id(cursor.getString(cursor.getColumnIndex("chat_id")));
			teamTearnWeiXiaoBean.setConversion_id(cursor.getString(cursor
					.getColumnIndex("conversion_id")));
			teamTearnWeiXiaoBean.setIs_read(cursor.getString(cursor.getColumnIndex("is_read")));

			chatMessage.setChat_time(contentTime);
			chatMessage.setWeixaotrean(teamTearnWeiXiaoBean);
			// content_type must be a decimal integer string; a null or non-numeric value throws
			// NumberFormatException.
			chatMessage.setChat_type(Integer.parseInt(contentType));

			// 插入到列表头部
			activity.messages.add(0, chatMessage);
		}
		cursor.close();

		activity.chatAdapter.notifyDataSetChanged();
		activity.messageList.setSelection(0);
		// Only a refresh in progress is completed, so loads that did not come from a pull leave
		// the refresh view alone.
		if (activity.refreshList.isRefreshing()) {
			activity.refreshList.onRefreshComplete();
		}
	}
}

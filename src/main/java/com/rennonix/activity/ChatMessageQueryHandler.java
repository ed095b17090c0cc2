/*
 * Takes the result of an asynchronous message query and rebuilds ChatActivity.messages from it. It
 * then starts avatar loading on a new thread, refreshes the adapter, scrolls according to
 * queryType, and ends the pull-to-refresh when c() reports true. queryType 0 scrolls to the last
 * message. queryType 1 keeps the reader near where they were after an older page loads.
 */
package com.rennonix.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.util.Log;

import com.rennonix.model.ChatMessage;

/**
 * 查询聊天数据的异步查询 显示聊天列表
 * 
 */
final class ChatMessageQueryHandler extends AsyncQueryHandler {

	final ChatActivity activity;
	/**
	 * Used only when queryType is 1, as a distance counted back from the end of the list.
	 */
	private final int offset;
	private final int queryType;

	ChatMessageQueryHandler(ChatActivity activity, ContentResolver cr,
			int type, int offset) {
		super(cr);
		this.activity = activity;
		this.queryType = type;
		this.offset = offset;
	}

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // The whole list is replaced on each query, not appended to.
        activity.messages.clear();
        while (cursor.moveToNext()) {
            ChatMessage message = new ChatMessage();
            String content = cursor.getString(cursor
                    .getColumnIndex("chat_content"));
            message.setChat_content(content);
            message.setChat_id(cursor.getString(cursor
                    .getColumnIndex("chat_id")));
            message.setChat_time(cursor.getString(cursor
                    .getColumnIndex("chat_time")));
            message.setChat_type(cursor.getInt(cursor.getColumnIndex("chat_type")));
            message.setFrom_id(cursor.getString(cursor.getColumnIndex("from_id")));
            message.setFrom_source(cursor.getString(cursor.getColumnIndex("from_source")));
            message.setGroup_id(cursor.getString(cursor.getColumnIndex("group_id")));
            message.setIs_read(cursor.getInt(cursor.getColumnIndex("is_read")));
            message.setTo_id(cursor.getString(cursor.getColumnIndex("to_id")));
            message.setTo_resource(cursor.getString(cursor.getColumnIndex("to_resource")));
            message.setConversion_id(cursor.getString(cursor.getColumnIndex("conversion_id")));
            message.setChat_state(cursor.getInt(cursor.getColumnIndex("chat_state")));
            Log.i("ChatActivity", message.toString());
            // Inserting at index 0 reverses the cursor order: rows read as C, B, A end up as A, B,
            // C.
            activity.messages.add(0, message);
        }
        // The cursor is closed here; no other code in this method reads it afterwards.
        cursor.close();
        // Avatar loading must start after the list is filled, since it walks messages by index.
        new Thread(new ChatAvatarLoader(activity)).start();
        activity.chatAdapter.notifyDataSetChanged();

        switch (queryType) {
        case 0:
            activity.messageList.setSelection(activity.messages.size() - 1);
            break;
        case 1:
            // For example, 30 messages with offset 10 selects index 20.
            activity.messageList.setSelection(activity.messages.size() - offset);
            break;
        default:
            break;
        }

        // d() is called only when c() returns true.
        if (activity.refreshList.c()) {
            activity.refreshList.d();
        }
    }
}

/*
 * Applies updates that ChatActivity's background workers post as message codes. It runs on the
 * Looper of the thread that built it, so views can be touched safely here.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rennonix.model.ChatMessage;

/**
 * 消息处理
 * 
 */
final class ChatMessageHandler extends Handler {

	final ChatActivity activity;

	ChatMessageHandler(ChatActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
        // Codes: 0 refreshes the list, 1 group created, 2 title, 3 resend a failed message, 4 selection.
        switch (msg.what) {
        case 0:
            // ChatAvatarLoader posts this code once per message after setting its icon.
            activity.chatAdapter.notifyDataSetChanged();
            break;

        case 1:
            activity.onGroupCreated(activity.groupChat, activity.groupId);
            break;

        case 2:
            // ChatTitleLoader leaves obj unset when the name is null, so that case shows empty
            // text.
            String title = (String) msg.obj;
            if (title != null) {
                activity.titleView.setText(title);
            } else {
                activity.titleView.setText("");
            }
            break;

        case 3:
            Log.i("ChatActivity", "activity收到消息");
            ChatMessage chatMessage = (ChatMessage) msg.obj;
            // A resend goes back through chatService with the same ChatMessage object.
            activity.chatService.sendChatMessage(chatMessage);
            break;
        case 4:
            // The index travels in arg1; obj is not used for this code.
            activity.selectedIndex = msg.arg1;
            break;

        default:
            break;
        }
    }
}

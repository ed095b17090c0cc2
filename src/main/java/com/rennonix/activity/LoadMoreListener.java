/*
 * Pull-to-refresh callback that loads more history: it grows pageSize by 10, then queries team
 * notices or messages with type 1.
 */
package com.rennonix.activity;

final class LoadMoreListener implements com.steven.pulltorefresh.d {
    final ChatActivity activity;

    LoadMoreListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        int oldSize = activity.messages.size();
        activity.pageSize = activity.pageSize + 10;
        if (activity.chatType == 3) {
        	ChatActivity.loadTearns(activity);
        } else {
            ChatActivity.loadMessages(activity, 1);
        }
        int currentSize = activity.messages.size();
        // The selection is the number of rows added since oldSize was read: 20 before and 30 after
        // selects index 10.
        activity.messageList.setSelection(currentSize - oldSize);
    }
}

/*
 * Watches the chat content provider and reloads the part of ChatActivity whose table changed:
 * messages, group info in group chats, or team notices.
 */
package com.rennonix.activity;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * 数据库观察者
 * 
 */
final class ChatContentObserver extends ContentObserver {
    final ChatActivity activity;

    public ChatContentObserver(ChatActivity activity) {
        // The no-argument Handler binds to the constructing thread's Looper, so callbacks run on
        // that thread.
        super(new Handler());
        this.activity = activity;
    }

    /**
     * onChange(boolean, Uri) exists only from API 16, which the lint suppression covers.
     */
    @SuppressLint("NewApi")
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        String path = uri.getPath();
        if (path.length() > 0) {
            // Drops the leading slash, so "/msg_table" becomes "msg_table"; a path with further
            // segments matches no branch.
            String _path = path.substring(1, path.length());
            super.onChange(selfChange, uri);
            if (_path.equals("msg_table")) {
                ChatActivity.loadMessages(activity, 0);
            } else if (_path.equals("group_table") && activity.chatType == 2) {
                activity.loadGroupInfo();
            } else if (_path.equals("weixiao_tearn_table")) {
            	ChatActivity.loadTearns(activity);
            }
        }
    }
}

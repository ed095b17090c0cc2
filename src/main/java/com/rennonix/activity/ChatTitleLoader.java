/*
 * Background task that finds the chat title and posts it with code 2 to activity.handler. Type 1
 * chats use the friend's nick name, type 2 chats use the group's nick name, and any other type
 * uses a fixed team title.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.util.RosterDao;

/**
 * 查询标题
 * 
 */
final class ChatTitleLoader implements Runnable {

	final ChatActivity activity;

	ChatTitleLoader(ChatActivity activity) {
		this.activity = activity;
	}

    @Override
    public void run() {
        String title = null;
        Message msg = Message.obtain();
        if (activity.chatType == 1) {
        	CicleFriendBean user = RosterDao.queryFriendByWeixiaoId(activity.contentResolver,
                    ChatActivity.stripDomain(activity.chatId));
            // If the friend is not found, nothing is posted and the current title stays.
            if (user == null) {
                return;
            }
            title = user.getNickName();
        } else if (activity.chatType == 2) {
            CicleBean group = RosterDao.queryCicleByGroupId(
                    activity.contentResolver, activity.groupId);
            // If the group is not found, nothing is posted and the current title stays.
            if (group == null) {
                return;
            }
            title = group.getGroupNickName();
        } else {
            title = "微校团队";
        }

        // A null name leaves obj unset; ChatMessageHandler then shows empty text.
        if (title != null) {
            msg.obj = title;
        }
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}

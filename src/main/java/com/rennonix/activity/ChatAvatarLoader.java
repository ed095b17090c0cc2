/*
 * Runs off the UI thread and attaches a friend bean to every loaded chat message. Own messages get
 * the current user's icon, other senders get a roster lookup, and sender "weixiao_eu" gets a blank
 * bean. After each message it posts code 0 so the list is refreshed.
 */
package com.rennonix.activity;

import com.rennonix.data.UserSession;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.User;
import com.rennonix.util.RosterDao;

/**
 * 查询聊天头像
 * 
 */
final class ChatAvatarLoader implements Runnable {

	final ChatActivity activity;

	ChatAvatarLoader(ChatActivity activity) {
		this.activity = activity;
	}

    @Override
    public void run() {
        for (int i = 0; i < activity.messages.size(); i++) {
            ChatMessage cm = activity.messages.get(i);

            String from = cm.getFrom_id();

            User user = (UserSession.loadSession(activity)).user;
            CicleFriendBean f = new CicleFriendBean();
            // A sender equal to fromJid without its domain marks the user's own message.
            if (from.equals(ChatActivity.stripDomain(activity.fromJid))) {
                f.setPhotoIcon(user.getIcon());
            } else if (!from.equals("weixiao_eu")) {
            	// The lookup can return null, and that null is passed to setUserIcon as is.
            	f = RosterDao.queryFriendByWeixiaoId(activity.contentResolver, from);
                // Outside group chats (chatType 2) the nick name is cleared from the bean.
                if (activity.chatType != 2 && f != null) {
                    f.setNickName(null);
                }
            }
            cm.setUserIcon(f);
            // One refresh is posted per message, so n messages cause n adapter refreshes.
            activity.handler.sendEmptyMessage(0);
        }
    }
}

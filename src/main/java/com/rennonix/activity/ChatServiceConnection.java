/*
 * Connects ChatActivity to the chat service once bound. It stores the service, registers the
 * activity for callbacks, logs in with credentials read through PrefsHelper when not yet
 * connected, connects, and then loads content by chat type. For group chats it reuses a cached
 * entry from GlobalState.mucChats or fetches one on a background LoadChatRunnable, and it ends the
 * activity when the group id or current user is missing.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rennonix.data.GlobalState;
import com.rennonix.service.LocalBinder;
import com.rennonix.util.PrefsHelper;
import com.rennonix.imdb.IMDBMannger;

final class ChatServiceConnection implements ServiceConnection {
	ChatServiceConnection(final ChatActivity activity) {
		this.activity = activity;
	}

	final ChatActivity activity;

	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder service) {
		activity.chatService = ((LocalBinder) service).getService();
		activity.chatService.registerCallback(activity);

		if (!activity.chatService.isConnected()) {
			final String xmppAccount = PrefsHelper.readSecureString(activity, "xmppaccount", "user");
			final String xmppPassword = PrefsHelper.readSecureString(activity, "xmpppassword", "123456");
			activity.chatService.login(xmppAccount, xmppPassword);
		}
		activity.chatService.connect();

		// Type 3 loads the team notices. Other types load messages from offset 0, and type 2 also
		// needs a group chat.
		if (activity.chatType == 3) {
			ChatActivity.loadTearns(activity);
		} else {
			ChatActivity.loadMessages(activity, 0);
			if (activity.chatType == 2) {
				if (activity.groupId != null && activity.currentUser != null) {
					// When selectCicleDeleteStutaWithId returns 1 for this group, no group chat is
					// looked up or loaded.
					if (IMDBMannger.getInstance(activity, activity.currentUser.getUserid()).selectCicleDeleteStutaWithId(
							activity.groupId) != 1) {
						if (GlobalState.mucChats.containsKey(activity.groupId)) {
							activity.groupChat = GlobalState.mucChats.get(activity.groupId);
						} else {
							new Thread(new LoadChatRunnable(ChatServiceConnection.this)).start();
						}
					}
				} else {
					activity.showToast("数据错误");
					activity.finish();
				}
			}
		}
	}

	@Override
	public final void onServiceDisconnected(final ComponentName name) {
		// Android calls this only when the service connection is lost unexpectedly, not on
		// unbindService.
		activity.chatService.disconnect();
		activity.chatService = null;
	}

}

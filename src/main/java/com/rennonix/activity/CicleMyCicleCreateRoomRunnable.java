/*
 * Creates the multi-user chat room for one group on a worker thread and stores the result in
 * GlobalState.mucChats under the group id. It then reports to the activity handler: 4 if
 * createRoom returned a chat, 5 if it returned null.
 */
package com.rennonix.activity;

import android.util.Log;

import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;

import org.jivesoftware.smackx.muc.MultiUserChat;

final class CicleMyCicleCreateRoomRunnable implements Runnable {
	final CicleMyCicleHandler handler;
	private final String groupId;

	CicleMyCicleCreateRoomRunnable(CicleMyCicleHandler handler,
			String groupId) {
		this.handler = handler;
		this.groupId = groupId;
	}

	@Override
	public final void run() {
		Log.i("CicleMainActivity", "-->创建" + groupId);
		UserSession.loadSession(handler.activity).user
				.getWeixiaoid();
		MultiUserChat chat = handler.activity.xxService
				.createRoom(this.groupId);
		GlobalState.mucChats.put(this.groupId, chat);
		if (chat == null) {
			handler.activity.handler.sendEmptyMessage(5);
		} else {
			handler.activity.handler.sendEmptyMessage(4);
		}
	}
}

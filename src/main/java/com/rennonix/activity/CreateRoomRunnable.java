/*
 * Worker task for CicleMainHandler that creates the chat room for one group id and stores the
 * returned chat in GlobalState.mucChats even when it is null. It then signals the activity handler
 * with 4 for success or 5 for failure.
 */
package com.rennonix.activity;

import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;

import org.jivesoftware.smackx.muc.MultiUserChat;

final class CreateRoomRunnable implements Runnable {
	final CicleMainHandler owner;
	private final String groupId;

	CreateRoomRunnable(CicleMainHandler handler, String groupId) {
		owner = handler;
		this.groupId = groupId;
	}

	@Override
	public final void run() {
		UserSession.loadSession(owner.activity).user
				.getWeixiaoid();
		MultiUserChat chat = owner.activity.xxService
				.createRoom(this.groupId);
		GlobalState.mucChats.put(this.groupId, chat);
		if (chat == null) {
			owner.activity.handler.sendEmptyMessage(5);
		} else {
			owner.activity.handler.sendEmptyMessage(4);
		}
	}
}

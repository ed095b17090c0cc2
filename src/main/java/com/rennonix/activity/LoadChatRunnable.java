/*
 * Fetches the group chat on a background thread and then sends message 1 to the activity's
 * handler; when the service is not connected it does nothing and sends no message.
 */
package com.rennonix.activity;

final class LoadChatRunnable implements Runnable {
	LoadChatRunnable(final ChatServiceConnection connection) {
		this.connection = connection;
	}

	final ChatServiceConnection connection;

	@Override
	public final void run() {
		if (connection.activity.chatService.isConnected()) {
			connection.activity.groupChat = connection.activity.chatService.getGroupChat(connection.activity.groupId);
			connection.activity.handler.sendEmptyMessage(1);
		}
	}
}

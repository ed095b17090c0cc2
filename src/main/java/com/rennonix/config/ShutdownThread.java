package com.rennonix.config;

import com.rennonix.util.Logger;

import org.jivesoftware.smack.XMPPConnection;

final class ShutdownThread extends Thread {

	ShutdownThread(XmppManager xmppManager) {
		owner = xmppManager;
		connection = XmppManager.connection;
	}

	final XmppManager owner;

	// The connection of the manager that shuts down: a new manager may replace the static one first.
	private final XMPPConnection connection;

	public final void run() {
		Logger.debug("shutDown thread started");
		connection.disconnect();
		Logger.debug("shutDown thread finished");
	}
}

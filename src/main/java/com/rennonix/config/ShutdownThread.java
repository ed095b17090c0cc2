package com.rennonix.config;

import com.rennonix.util.Logger;

final class ShutdownThread extends Thread {

	ShutdownThread(XmppManager xmppManager) {
		owner = xmppManager;
	}

	final XmppManager owner;

	public final void run() {
		Logger.debug("shutDown thread started");
		XmppManager.connection.disconnect();
		Logger.debug("shutDown thread finished");
	}
}

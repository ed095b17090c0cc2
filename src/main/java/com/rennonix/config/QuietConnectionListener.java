/*
 * Connection listener whose five callbacks all have empty bodies, so every close and reconnect
 * event it receives is ignored.
 */
package com.rennonix.config;

import org.jivesoftware.smack.ConnectionListener;

final class QuietConnectionListener implements ConnectionListener {
	
	QuietConnectionListener(XmppManager xmppManager) {
		
		this.owner = xmppManager;
	}

	final XmppManager owner;
	
	public final void connectionClosed() {
	}

	public final void connectionClosedOnError(Exception ex) {
	}

	public final void reconnectingIn(int seconds) {
	}

	public final void reconnectionFailed(Exception ex) {
	}

	public final void reconnectionSuccessful() {
	}
}

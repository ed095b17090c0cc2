/*
 * Receiver for the ping timeout broadcast: it logs the outstanding ping id and reports a lost
 * connection, with the reason "pong timeout", to the manager's context.
 */
package com.rennonix.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennonix.util.Logger;

final class PingTimeoutReceiver extends BroadcastReceiver {

	PingTimeoutReceiver(XmppManager xmppManager) {
		owner = xmppManager;
	}

	final XmppManager owner;

	public final void onReceive(Context context, Intent intent) {
		Logger.debug("Ping: timeout for " + owner.pingPacketId);
		owner.context.onConnectionFailed("pong timeout");
	}
}

/*
 * Broadcast receiver for the ping alarm: it asks the owning XmppManager to send a ping only while
 * the static connection is authenticated, and otherwise just logs.
 */
package com.rennonix.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennonix.util.Logger;

final class PingAlarmReceiver extends BroadcastReceiver {

	PingAlarmReceiver(XmppManager xmppManager) {
		owner = xmppManager;
	}

	final XmppManager owner;

	public final void onReceive(Context context, Intent intent) {
		if (XmppManager.connection.isAuthenticated()) {
			owner.sendPing();
		} else {
			Logger.debug("Ping: alarm received, but not connected to server.");
		}
	}
}

/*
 * Binds the collect-money screen to a local chat service. On connect it unwraps the LocalBinder,
 * stores the service on the activity and registers the activity as its callback. On disconnect it
 * unregisters and clears the reference.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rennonix.service.LocalBinder;

final class CollectMoneyServiceConnection implements ServiceConnection {
	
	final CollectMoneySendUrlActivity activity;
	
	CollectMoneyServiceConnection(final CollectMoneySendUrlActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder service) {
		activity.chatService = ((LocalBinder) service).getService();
		activity.chatService.registerCallback(activity);
	}

	@Override
	public final void onServiceDisconnected(final ComponentName name) {
		// Unregistering must come before the field is nulled, because the call goes through that
		// field.
		activity.chatService.unregisterCallback();
		activity.chatService = null;
	}
	
}

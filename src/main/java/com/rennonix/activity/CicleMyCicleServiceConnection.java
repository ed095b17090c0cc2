/*
 * Links CicleMyCicleActivity to the local chat service. On connect it keeps the service, registers
 * the activity for its callbacks and logs in again from stored credentials when the service
 * reports it is offline. On disconnect it removes the callback and drops the reference.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.rennonix.service.LocalBinder;
import com.rennonix.util.PrefsHelper;

final class CicleMyCicleServiceConnection implements ServiceConnection {
	final CicleMyCicleActivity activity;

	CicleMyCicleServiceConnection(
			CicleMyCicleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		this.activity.xxService = ((LocalBinder) binder).getService();
		this.activity.xxService.registerCallback(activity);

		if (this.activity.xxService.isConnected()) {
		} else {
			Log.i("weixiao", "掉线了");
			String account = PrefsHelper.readSecureString(this.activity.xxService,"xmppaccount", "user");
			String password = PrefsHelper.readSecureString(this.activity.xxService,"xmpppassword", "123456");
			this.activity.xxService.login(account, password);
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Runs before the null assignment so that unregistering still has the service; xxService
		// is null from here on.
		this.activity.xxService.unregisterCallback();
		this.activity.xxService = null;
	}
}

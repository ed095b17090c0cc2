/*
 * Binds CicleNewDiscoverFriendsCommitActivity to the local chat service. On connect the service is
 * shared with the activity's adapter, the activity is registered for callbacks, and an offline
 * service is told to log in with the stored account and password. On disconnect the callback is
 * removed and the activity's reference is set to null, but the adapter keeps its own.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.rennonix.service.LocalBinder;
import com.rennonix.util.PrefsHelper;

final class CicleNewDiscoverFriendsCommitServiceConnection implements
		ServiceConnection {
	final CicleNewDiscoverFriendsCommitActivity activity;

	CicleNewDiscoverFriendsCommitServiceConnection(
			CicleNewDiscoverFriendsCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		this.activity.xxService = ((LocalBinder) binder).getService();
		this.activity.adapter.service = this.activity.xxService;
		this.activity.xxService.registerCallback(activity);
		if (!this.activity.xxService.isConnected()) {
			Log.i("weixiao", "掉线了");
			String account = PrefsHelper.readSecureString(this.activity.xxService,
					"xmppaccount", "user");
			String password = PrefsHelper.readSecureString(this.activity.xxService,
					"xmpppassword", "123456");
			this.activity.xxService.login(account, password);
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		this.activity.xxService.unregisterCallback();
		this.activity.xxService = null;
	}
}

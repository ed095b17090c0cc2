/*
 * Binds CicleMainActivity to the local chat service. On connect it stores the service, registers
 * the activity for its callbacks and, if the service reports no connection, logs in again with the
 * stored account and password. On disconnect it unregisters the callback and clears the reference.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.rennonix.service.LocalBinder;
import com.rennonix.util.PrefsHelper;

final class CicleMainServiceConnection implements ServiceConnection {
	final CicleMainActivity activity;

	CicleMainServiceConnection(CicleMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		// 获取service实例
		activity.xxService = ((LocalBinder) binder).getService();
		activity.xxService.registerCallback(activity);
		if (activity.xxService.isConnected()) {
		} else {
			Log.i("weixiao", "掉线了");
			String account = PrefsHelper.readSecureString(activity.xxService,
					"xmppaccount", "user");
			String password = PrefsHelper.readSecureString(activity.xxService,
					"xmpppassword", "123456");
			activity.xxService.login(account, password);
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// xxService must still be set when this runs. It is set to null only after the callback is
		// removed, so code that runs later sees null.
		activity.xxService.unregisterCallback();
		activity.xxService = null;
	}
}

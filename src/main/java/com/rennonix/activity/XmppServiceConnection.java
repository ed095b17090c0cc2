/*
 * Connects AddFriendPhoneActivity to the bound chat service: on connect it stores the service,
 * registers the activity for callbacks and hands the service to friendAdapter, and on disconnect
 * it unregisters and clears the reference. A service found offline is logged in again with an
 * account and password read through PrefsHelper.readSecureString, each with a fallback value.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.rennonix.service.LocalBinder;
import com.rennonix.util.PrefsHelper;

final class XmppServiceConnection implements ServiceConnection {
    final AddFriendPhoneActivity activity;

    XmppServiceConnection(AddFriendPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.xxService = ((LocalBinder) service).getService();
        this.activity.xxService.registerCallback(this.activity);
        this.activity.friendAdapter.setService(this.activity.xxService);
        if (!this.activity.xxService.isConnected()) {
            Log.i("weixiao", "掉线了");
            String msg = PrefsHelper.readSecureString(this.activity.xxService, "xmppaccount", "user");
            String passward = PrefsHelper.readSecureString(this.activity.xxService, "xmpppassword", "123456");
            this.activity.xxService.login(msg, passward);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // unregisterCallback runs before xxService is nulled, since the call goes through that
        // field.
        this.activity.xxService.unregisterCallback();
        this.activity.xxService = null;
    }
}

/*
 * Connects the web view screen to the local service. On connect it stores the service, registers
 * the activity for callbacks, and logs in with the stored account if the service is not connected.
 * On disconnect it unregisters and clears the reference, which WebViewAddFriendCallback checks for
 * null before sending.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.os.IBinder;
import android.util.Log;

import com.rennonix.service.LocalBinder;
import com.rennonix.util.PrefsHelper;

final class WebViewServiceConnection implements
        android.content.ServiceConnection {
    final WebViewActivity activity;

    WebViewServiceConnection(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname,
                                         IBinder ibinder) {
        activity.xxService = ((LocalBinder) ibinder).getService();
        activity.xxService.registerCallback(activity);
        // Log in again with the stored account when the connection was lost
        if (!activity.xxService.isConnected()) {
            Log.i("campus", "掉线了");
            // The account name and password are read through PrefsHelper.readSecureString, with
            // the service as the context.
            String xmppUser = PrefsHelper.readSecureString(
                    activity.xxService, "xmppaccount", "user");
            String xmppPwd = PrefsHelper.readSecureString(
                    activity.xxService, "xmpppassword", "123456");
            activity.xxService.login(xmppUser, xmppPwd);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        activity.xxService.unregisterCallback();
        activity.xxService = null;
    }
}

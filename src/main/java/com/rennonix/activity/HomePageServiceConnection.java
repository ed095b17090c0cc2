/*
 * Links TheHomePageActivity to a local service. On connect, it stores the service, registers the
 * activity for callbacks, and tells the activity if the service reports it is not connected. On
 * disconnect, it unregisters and drops the reference.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rennonix.service.LocalBinder;

final class HomePageServiceConnection implements ServiceConnection {

    final TheHomePageActivity activity;

    HomePageServiceConnection(TheHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast requires the binder to be the service's LocalBinder.
        activity.xxService = ((LocalBinder) binder).getService();
        activity.xxService.registerCallback(activity);
        if (!activity.xxService.isConnected()) {
            activity.handleServiceNotReady();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Unregistering must come before the field is nulled, since the call goes through that
        // field.
        activity.xxService.unregisterCallback();
        activity.xxService = null;
    }
}

/*
 * Binds AddFriendActivity to the local service. On connection it stores the service on the
 * activity, registers the activity for callbacks, and logs in again if the service reports no
 * connection. On disconnection it unregisters the callback and clears the reference.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.rennonix.service.LocalBinder;
import com.rennonix.util.PrefsHelper;

final class AddFriendServiceConnection implements ServiceConnection {
  final AddFriendActivity activity;

  AddFriendServiceConnection(AddFriendActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    this.activity.xxService = ((LocalBinder) binder).getService();
    this.activity.xxService.registerCallback(this.activity);
    if (!this.activity.xxService.isConnected()) {
      Log.i("weixiao", "掉线了");
      // Account and password are read from secure preferences under the xmpp keys; the values
      // passed here are used when nothing is stored.
      String account = PrefsHelper.readSecureString(this.activity.xxService, "xmppaccount", "user");
      String password = PrefsHelper.readSecureString(this.activity.xxService, "xmpppassword", "123456");
      this.activity.xxService.login(account, password);
    }

  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    // The unregister call goes through the field, so it has to run before the field is set to
    // null.
    this.activity.xxService.unregisterCallback();
    this.activity.xxService = null;
  }
}

/*
 * Forwards each connectivity-change broadcast to every registered NetworkChangeListener, and stops
 * XXService when the system shuts down.
 */
package com.rennonix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.rennonix.service.XXService;
import com.rennonix.util.Logger;

import java.util.ArrayList;

public class XXBroadcastReceiver extends BroadcastReceiver {
  
  /**
   * Static, so registrations outlive any receiver instance. Adding or removing listeners from
   * inside onNetworkChanged during the loop can make the iterator throw
   * ConcurrentModificationException.
   */
  public static ArrayList<NetworkChangeListener> listeners = new ArrayList<NetworkChangeListener>();
  
  @Override
  public void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();
    Logger.info("action = " + action);
    if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
      if (listeners.size() > 0) {
        for (NetworkChangeListener listener : listeners) {          
          listener.onNetworkChanged();
        }
      }
    }else if(intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
      Logger.debug("System shutdown, stopping service.");
      context.stopService(new Intent(context,XXService.class));
    }
  }

}

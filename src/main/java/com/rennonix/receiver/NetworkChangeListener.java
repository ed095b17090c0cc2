/*
 * Callback that XXBroadcastReceiver calls on each connectivity-change broadcast.
 */
package com.rennonix.receiver;

public interface NetworkChangeListener {
  void onNetworkChanged();
}

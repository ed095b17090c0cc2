/*
 * Reports the connection kind as 0 for none, 1 for Wi-Fi and 2 for mobile data. Wi-Fi is checked
 * first, so a device with both up reports 1, and a network that is still connecting already counts
 * as present.
 */
package com.rennonix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkState {

	public static int getNetworkType(Context context) {
		int netType = 0;
		
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info_wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State state_wifi = info_wifi != null ? info_wifi.getState() : null;
		if (state_wifi == NetworkInfo.State.CONNECTED
				|| state_wifi == NetworkInfo.State.CONNECTING) {
			netType = 1;
		} else {
			NetworkInfo info_mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State state_mobile = info_mobile != null ? info_mobile.getState() : null;
			if (state_mobile == NetworkInfo.State.CONNECTED
					|| state_mobile == NetworkInfo.State.CONNECTING) {
				netType = 2;
			}
		}
		
		return netType;
	}
}

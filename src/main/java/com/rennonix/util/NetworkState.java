package com.rennonix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkState {

	public static int getNetworkType(Context context) {
		int netType = 0;
		
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo.State state_wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState();
		if (state_wifi == NetworkInfo.State.CONNECTED
				|| state_wifi == NetworkInfo.State.CONNECTING) {
			netType = 1;
		} else {
			NetworkInfo.State state_mobile = cm.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE).getState();
			if (state_mobile == NetworkInfo.State.CONNECTED
					|| state_mobile == NetworkInfo.State.CONNECTING) {
				netType = 2;
			}
		}
		
		return netType;
	}
}

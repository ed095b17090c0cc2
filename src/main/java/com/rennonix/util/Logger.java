/*
 * Thin wrapper over android.util.Log that writes under a fixed tag, or under the caller's class
 * name for infoTagged, and drops every message while the public static enabled flag is false.
 */
package com.rennonix.util;

import android.util.Log;

public final class Logger {
	
	public static boolean enabled = true;
	private static final String TAG = "weixiao";
	
	public static void infoTagged(Class<?> classz, String msg)
	{
		if (!enabled) {
			return;
		}

		Log.i(classz.getName(), msg);
	}
	
	public static void info(String msg)
	{
		if (!enabled) {
			return;
		}

		Log.i(TAG, msg);
	}
	
	public static void debug(String msg)
	{
		if (!enabled) {
			return;
		}

		Log.d(TAG, msg);
	}
	
	public static void error(String msg)
	{
		if (!enabled) {
			return;
		}

		Log.e(TAG, msg);
	}
}

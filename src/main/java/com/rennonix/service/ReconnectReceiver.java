/*
 * Each broadcast goes through three checks in order: the reconnect preference must be on,
 * connectionStatus must be -1, and both saved credentials must be non-empty. Only then does it
 * call service.login.
 */
package com.rennonix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rennonix.util.Logger;
import com.rennonix.util.PrefsHelper;

/**
 * When the alarm fires, logs in again with the saved account unless the
 * service is already connected.
 */
final class ReconnectReceiver extends BroadcastReceiver
{
	final XXService service;

	private ReconnectReceiver(XXService xxservice)
	{
		service = xxservice;
	}

	ReconnectReceiver(XXService xxservice, byte byte0)
	{
		this(xxservice);
	}

	public final void onReceive(Context context, Intent intent)
	{
		Logger.debug("Alarm received.");
		if (!PrefsHelper.readBooleanPref(service, "reconnect"))
			return;
		// Only status -1 goes on to a reconnect; every other value stops here, so no second login
		// is started.
		if (service.connectionStatus != -1)
		{
			Logger.debug("Reconnect attempt aborted: we are connected again!");
			return;
		}
		// The empty-string defaults send a missing credential into the isEmpty check below. These
		// keys are the ones LoginThread writes after a successful login.
		String s = PrefsHelper.readSecureString(service, "xmppaccount", "");
		String s1 = PrefsHelper.readSecureString(service, "xmpppassword", "");
		if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1))
		{
			Logger.debug("account = null || password = null");
			return;
		} else
		{
			service.login(s, s1);
			return;
		}
	}
}

/*
 * Runs one login off the calling thread: it prepares the service connection, installs a new
 * XmppManager on the service and tries the given account and password. On success it tells the
 * service and saves both credentials. On failure or any exception it passes an error string to
 * reportError. The finally block always notifies waiters on service.loginLock, if that lock is
 * set, so a caller blocked on it is released whatever the outcome.
 */
package com.rennonix.service;

import android.util.Log;

import com.rennonix.config.XmppManager;
import com.rennonix.util.Logger;
import com.rennonix.util.PrefsHelper;

final class LoginThread extends Thread
{
	final XXService service;

	private final String account;

	private final String password;

	LoginThread(XXService xxservice, final String account, final String password)
	{
		this.service = xxservice;
		this.account = account;
		this.password = password;
	}

	public final void run()
	{
		try
		{
			Log.i("XXService", "开始登陆");
			service.prepareConnection();
			service.xmppManager = new XmppManager(service);
			if (!service.xmppManager.login(account, password))
			{
				service.reportError("login failed");
				Log.i("xxServie", "登陆失败");
				return;
			}
			service.onLoginSuccess();
			Log.i("xxServie", "登陆成功");
			// Credentials are saved only after a successful login, so ReconnectReceiver later
			// reads a pair that has worked.
			PrefsHelper.writeSecureString(service, "xmppaccount", account);
			PrefsHelper.writeSecureString(service, "xmpppassword", password);
		} catch (Exception exception)
		{
			String s = exception.getLocalizedMessage();
			if (exception.getCause() != null)
				s = (new StringBuilder(String.valueOf(s))).append("\n").append(exception.getCause().getLocalizedMessage()).toString();
			service.reportError(s);
			Logger.infoTagged(XXService.class, "YaximXMPPException in doConnect():");
			exception.printStackTrace();
		} finally
		{
			if (service.loginLock != null)
			{
				synchronized (service.loginLock)
				{
					service.notifyLoginFinished();
				}
			}
		}
	}
}

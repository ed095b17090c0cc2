/*
 * Posted check that logs the package name and removes any pending copy of service.monitorRunnable
 * from the handler. In the foreground it calls stopForeground(true), which also removes the
 * notification; otherwise it only logs. Exceptions are printed and swallowed.
 */
package com.rennonix.service;

import com.rennonix.util.Logger;

final class MonitorStatusRunnable implements Runnable
{
	final XXService service;

	MonitorStatusRunnable(XXService xxservice)
	{
		this.service = xxservice;
	}

	public final void run()
	{
		try
		{
			Logger.info("monitorStatus is running... " + service.getPackageName());
			service.handler.removeCallbacks(service.monitorRunnable);
			if (!service.isForeground())
				Logger.info("app run in background...");
			else
				service.stopForeground(true);
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}

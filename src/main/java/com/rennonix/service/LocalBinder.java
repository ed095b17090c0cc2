/*
 * Binder given to bound clients so they can call getService and reach the running XXService
 * directly.
 */
package com.rennonix.service;

import android.os.Binder;

public final class LocalBinder extends Binder
{
	final XXService service;

	public LocalBinder(XXService xxservice)
	{
		service = xxservice;
	}

	public final XXService getService()
	{
		return service;
	}
}

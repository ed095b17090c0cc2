/*
 * Runnable that only calls XXService.runServiceTask, so the task can be posted.
 */
package com.rennonix.service;

final class ServiceTaskRunnable implements Runnable
{
	final XXService service;

	ServiceTaskRunnable(XXService xxservice)
	{
		service = xxservice;
	}

	public final void run()
	{
		service.runServiceTask();
	}

}

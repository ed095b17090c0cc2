/*
 * Runnable that only calls XXService.runSecondaryTask, so the task can be posted.
 */
package com.rennonix.service;

final class SecondaryTaskRunnable implements Runnable
{

	final XXService service;

	SecondaryTaskRunnable(XXService xxservice)
	{
		service = xxservice;
	}

	public final void run()
	{
		service.runSecondaryTask();
	}
}

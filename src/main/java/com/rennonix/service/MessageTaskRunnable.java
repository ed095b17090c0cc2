/*
 * Holds one message string so a handler can later pass it to XXService.sendMessage.
 */
package com.rennonix.service;

final class MessageTaskRunnable implements Runnable
{
	final XXService service;

	private final String message;

	MessageTaskRunnable(XXService xxservice, final String s)
	{
		service = xxservice;
		message = s;
	}

	public final void run()
	{
		service.sendMessage(message);
	}
}

/*
 * Counts down 60 seconds off the UI thread: after each one-second sleep it posts message 99 with
 * the seconds left, from 60 down to 1, then posts 88; an interrupt ends it without the 88 message.
 */
package com.rennonix.activity;

import android.os.Message;

final class CountdownThread extends Thread {
	CountdownThread(final CaptchaSendCallback callback) {
		this.callback = callback;
	}

	final CaptchaSendCallback callback;

	@Override
	public final void run() {
		try {
			for (int i = 60; i > 0; i--) {
				final Message message = Message.obtain();

				message.what = 99;
				message.arg1 = i;

				Thread.sleep(1000);

				callback.clickListener.activity.uiHandler.sendMessage(message);

			}

			callback.clickListener.activity.uiHandler.sendEmptyMessage(88);

		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
	}

}

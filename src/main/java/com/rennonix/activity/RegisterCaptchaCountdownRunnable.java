/*
 * Counts the code wait down once a second on a background thread. Each step decrements the
 * activity's countdownSeconds and sends the new value as message 99 to its handler; starting from
 * 30 this sends 30 messages, 29 down to 0.
 */
package com.rennonix.activity;

import android.os.Message;

final class RegisterCaptchaCountdownRunnable implements Runnable {
  final RegisterCaptchaActivity activity;

  private RegisterCaptchaCountdownRunnable(RegisterCaptchaActivity activity) {
    this.activity = activity;
  }

  RegisterCaptchaCountdownRunnable(RegisterCaptchaActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final void run() {
    while (this.activity.countdownSeconds > 0) {
      try {
        Thread.sleep(1000L);
        RegisterCaptchaActivity target = this.activity;
        --target.countdownSeconds;
        Message message = new Message();
        message.what = 99;
        message.arg1 = this.activity.countdownSeconds;
        this.activity.countdownHandler.sendMessage(message);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

  }
}

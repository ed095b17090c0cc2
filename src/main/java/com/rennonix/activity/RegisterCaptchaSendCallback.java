/*
 * Forwards the reply to a code check to RegisterCaptchaHandler. The parsed result code becomes the
 * message's what, so 0 opens the name step and 1 shows the wrong-code dialog; a null result sends
 * nothing.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class RegisterCaptchaSendCallback implements ResultCallback {
  final RegisterCaptchaClickListener clickListener;

  RegisterCaptchaSendCallback(RegisterCaptchaClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public final void onResult(Result result) {
    Message message = new Message();
    if (result != null) {
      message.what = Integer.parseInt(result.getRes());
      message.obj = result;
      this.clickListener.activity.countdownHandler.sendMessage(message);
    }
  }
}

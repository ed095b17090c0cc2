/*
 * Accepts the reply to a resend request and ignores it, so the countdown runs whatever the server
 * returns.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class RegisterCaptchaResendCallback implements ResultCallback {
  final RegisterCaptchaClickListener clickListener;

  RegisterCaptchaResendCallback(RegisterCaptchaClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public final void onResult(Result result) {
  }
}

/*
 * Drives the registration code screen. Resend asks the server for a new code and starts a
 * 30-second countdown on a new thread. Next submits the typed code as authcode, and the reply
 * reaches RegisterCaptchaHandler through RegisterCaptchaSendCallback.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class RegisterCaptchaClickListener extends ClickHandler {
  final RegisterCaptchaActivity activity;

  RegisterCaptchaClickListener(RegisterCaptchaActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.back:
        this.activity.finish();
        break;
      case R.id.resendButton:
        super.onClick(v);
        Map params = new HashMap();
        params.put("mobile", this.activity.mobile);
        params.put("type", "1");
        // Both requests go to the same task with the mobile number and type "1"; only the submit
        // adds authcode.
        VolleyRequests.sendRequest(this.activity, 
            "https://h5.service.example/index.php/App/RequestInterface/send/taskid/UQ004", 
            params, new RegisterCaptchaResendCallback(this));
        // countdownSeconds must be set before the thread starts, because the runnable loops only
        // while it is above 0.
        this.activity.countdownSeconds = 30;
        (new Thread(this.activity.countdownTask)).start();
        // Removing the listener blocks further resends until the handler restores it when the
        // count reaches 0.
        this.activity.resendButton.setOnClickListener(null);
        break;
      case R.id.common_text_btn:
        // pendingCode is kept so the handler can pass it on to RegisterNameActivity after a
        // successful check.
        this.activity.pendingCode = this.activity.captchaEdit.getText().toString().trim();
        Map params2 = new HashMap();
        params2.put("mobile", this.activity.mobile);
        params2.put("type", "1");
        params2.put("authcode", this.activity.pendingCode);
        VolleyRequests.sendRequest(this.activity, 
            "https://h5.service.example/index.php/App/RequestInterface/send/taskid/UQ004", 
            params2, new RegisterCaptchaSendCallback(this));
        break;
      default:
        break;
    }
  }
}

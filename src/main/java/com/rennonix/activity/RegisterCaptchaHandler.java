/*
 * Handles registration code messages. what 0 opens RegisterNameActivity with the mobile number and
 * pending code, and what 1 reports a wrong code. what 99 updates the resend button from the
 * countdown value in arg1.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rennonix.R;

/**
 * 注册验证码处理
 * 
 */
final class RegisterCaptchaHandler extends Handler {
  final RegisterCaptchaActivity activity;

  RegisterCaptchaHandler(RegisterCaptchaActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
        Intent intent = new Intent(this.activity, RegisterNameActivity.class);
        intent.putExtra("mobile", this.activity.mobile);
        intent.putExtra("authcode", this.activity.pendingCode);
        this.activity.startActivity(intent);
        break;
      case 1:
        this.activity.showMessageDialog("验证码不正确，请重新输入！");
        break;
      case 99:
        // 倒计时
        if (msg.arg1 == 0) {
          this.activity.resendButton.setText("重新发送验证码");
          this.activity.resendButton.setBackgroundResource(R.drawable.btn_resend_active);
          this.activity.resendButton.setOnClickListener(this.activity.clickListener);
        } else {
          this.activity.resendButton.setText("接收短信大约需要" + msg.arg1 + "秒");
          // 29 is the first tick after a 30-second start, so the waiting background is set only
          // once per countdown.
          if (msg.arg1 == 29) {
            this.activity.resendButton.setBackgroundResource(R.drawable.btn_resend_waiting);
          }
        }
      default:
        break;
    }
  }
}

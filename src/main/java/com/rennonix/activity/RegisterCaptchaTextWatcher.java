/*
 * Enables the next button only while the trimmed code is exactly 6 characters long. At that length
 * it switches the text color and attaches the click listener; any other length restores the other
 * color and removes the listener.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.text.Editable;

import com.rennonix.listener.SimpleTextWatcher;

final class RegisterCaptchaTextWatcher extends SimpleTextWatcher {
  final RegisterCaptchaActivity activity;

  RegisterCaptchaTextWatcher(RegisterCaptchaActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    super.afterTextChanged(s);
    if (this.activity.captchaEdit.getText().toString().trim().length() == 6) {
      // canResend tracks the current state, so the button changes only when the length moves into
      // or out of 6, not on every keystroke.
      if (!this.activity.canResend) {
        this.activity.canResend = true;
        this.activity.nextButton.setTextColor(Color.parseColor("#ffffff"));
        this.activity.nextButton.setOnClickListener(this.activity.clickListener);
      }
    } else if (this.activity.canResend) {
      this.activity.canResend = false;
      this.activity.nextButton.setTextColor(Color.parseColor("#008663"));
      this.activity.nextButton.setOnClickListener(null);
    }
  }
}

/*
 * Enables the next button only while the trimmed captcha input is exactly six characters long,
 * turning its text white and attaching the click listener, and otherwise turns it green and
 * detaches the listener.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.text.Editable;

import com.rennonix.listener.SimpleTextWatcher;

final class CaptchaCodeWatcher extends SimpleTextWatcher {

	CaptchaCodeWatcher(final BankCardCaptchaActivity activity) {
		this.activity = activity;
	}

	final BankCardCaptchaActivity activity;

	@Override
	public final void afterTextChanged(final Editable s) {
		if (activity.captchaInput.getText().toString().trim().length() == 6) {
			// isCounting records the enabled state here, so the colour and listener change only
			// when the state flips, not on every keystroke.
			if (!activity.isCounting) {
				activity.isCounting = true;
				activity.nextButton.setTextColor(Color.parseColor("#ffffff"));
				activity.nextButton.setOnClickListener(activity.clickListener);
			}
		} else {
			if (activity.isCounting) {
				activity.isCounting = false;
				activity.nextButton.setTextColor(Color.parseColor("#008663"));
				activity.nextButton.setOnClickListener(null);
			}
		}
	}

}

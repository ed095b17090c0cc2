/*
 * Re-checks both the phone and the password field after each edit, and enables or greys out
 * forgotButton to match. loggingIn records the button's current state, so the styling and listener
 * change only when validity flips.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.R;
import com.rennonix.data.GlobalState;

import java.util.regex.Pattern;

final class LandingTextWatcher implements TextWatcher {

	final LandingActivity activity;

	LandingTextWatcher(LandingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		String password = activity.passwordInput.getText().toString().trim();
		String phoneNumber = activity.phoneInput.getText().toString().trim();
		Pattern p = Pattern.compile(GlobalState.digitsPattern);
		// Input is valid only when the trimmed phone fully matches GlobalState.digitsPattern and
		// the trimmed password has at least 6 characters. For example, a 5-character password
		// disables the button whatever the phone holds.
		if (!p.matcher(phoneNumber).matches() || password==null || password.length()<6) {
			if (activity.loggingIn) {	// 如果手机号或密码不足，按钮置灰
				activity.forgotButton.setBackgroundResource(R.drawable.button_gray_alpha);
				activity.forgotButton.setTextColor(Color.parseColor("#e3e3e3"));
				// Removing the listener is what makes the greyed button do nothing; the enabled
				// branch restores activity.clickListener.
				activity.forgotButton.setOnClickListener(null);
				activity.loggingIn = false;
			}
		} else {
			if (!activity.loggingIn) {
				activity.forgotButton.setBackgroundResource(R.drawable.login_button_bg);
				activity.forgotButton.setOnClickListener(activity.clickListener);
				activity.forgotButton.setTextColor(Color.parseColor("#ffffff"));
				// The error text is cleared only at the moment the button becomes enabled.
				activity.errorText.setText("");
				activity.loggingIn = true;
			}
		}
	}
}

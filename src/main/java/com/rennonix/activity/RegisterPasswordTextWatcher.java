package com.rennonix.activity;

import android.graphics.Color;
import android.text.Editable;

import com.rennonix.listener.SimpleTextWatcher;

final class RegisterPasswordTextWatcher extends SimpleTextWatcher {
	final RegisterPasswordActivity activity;

	RegisterPasswordTextWatcher(RegisterPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		// Any earlier hint is wiped as soon as the user types again.
		activity.hintView.setText("");
		String pass = activity.passwordEdit.getText().toString().trim();
		String confirmPass = activity.confirmPasswordEdit.getText()
				.toString().trim();
		// "> 5" means six or more: "12345" keeps the button disabled, while "123456" in both
		// fields enables it. Whether the two fields match is checked only on click.
		if (pass.length() > 5 && confirmPass.length()>5 ) {
			if (!activity.canNext) {
				activity.canNext = true;
				activity.nextButton.setTextColor(Color
						.parseColor("#ffffff"));
				activity.nextButton
						.setOnClickListener(activity.clickListener);
			}
		} else {
			if (activity.canNext) {
				activity.canNext = false;
				activity.nextButton.setTextColor(Color
						.parseColor("#008663"));
				activity.nextButton.setOnClickListener(null);
			}
		}
	}

}

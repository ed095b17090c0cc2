package com.rennonix.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class RetrievePasswordTextWatcher implements TextWatcher {
	final RetrievePasswordActivty activity;

	private RetrievePasswordTextWatcher(RetrievePasswordActivty activity) {
		this.activity = activity;
	}

	/**
	 * Construction from other classes goes through this overload, which delegates to the private
	 * constructor.
	 */
	RetrievePasswordTextWatcher(RetrievePasswordActivty activity, byte b) {
		this(activity);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String pwd = activity.pwdEdit.getText().toString().trim();
		String pwd2 = activity.confirmPwdEdit.getText().toString()
				.trim();
		// Example: "12345" keeps the button disabled, while six characters in both fields enable
		// it. Equality is checked later in RetrievePasswordClickListener.
		if ((pwd.length() > 5) && (pwd2.length() > 5)) {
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

package com.rennonix.activity;

import android.graphics.Color;
import android.text.Editable;

import com.rennonix.data.RegexConstants;
import com.rennonix.listener.SimpleTextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RegisterNameTextWatcher extends SimpleTextWatcher {
	final RegisterNameActivity activity;

	RegisterNameTextWatcher(RegisterNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		String xing = activity.surnameEdit.getText().toString().trim();
		String ming = activity.givenNameEdit.getText().toString().trim();
		Pattern pattern = Pattern.compile(RegexConstants.NAME);
		Matcher matcher1 = pattern.matcher(xing);
		Matcher matcher2 = pattern.matcher(ming);
		if (xing.length() > 0 && ming.length() > 0 && matcher1.matches() && matcher2.matches()) {
			// canNext guards the transition, so the color and listener change only when the state
			// flips, not on every keystroke.
			if (!activity.canNext) {
				activity.canNext = true;
				activity.nextButton.setTextColor(Color
						.parseColor("#ffffff"));
				activity.nextButton.setOnClickListener(activity.clickListener);
			}
		} else {
			if (activity.canNext) {
				activity.canNext = false;
				activity.nextButton.setTextColor(Color
						.parseColor("#008663"));
				// With no listener the button ignores taps, which is how it is disabled; the
				// activity's click listener is reattached above once both names pass.
				activity.nextButton.setOnClickListener(null);
			}
		}
	}

}

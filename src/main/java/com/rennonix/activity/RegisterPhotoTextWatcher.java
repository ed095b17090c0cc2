package com.rennonix.activity;

import android.graphics.Color;
import android.text.Editable;

import com.rennonix.R;
import com.rennonix.data.RegexConstants;
import com.rennonix.listener.SimpleTextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

	final class RegisterPhotoTextWatcher extends SimpleTextWatcher {
		final RegisterPhotoActivity activity;

		RegisterPhotoTextWatcher(RegisterPhotoActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void afterTextChanged(Editable s) {
			String mobile = activity.photoCodeEdit.getText().toString().trim();
			Pattern pattern = Pattern.compile(RegexConstants.PHONE);
			Matcher isNum = pattern.matcher(mobile);

			// The non-short-circuit & reads the checkbox even when the number fails the pattern.
			if (isNum.matches() & activity.agreeToggle.isChecked()) {
				if (!activity.agreeUnchecked) {
					activity.agreeUnchecked = true;
					activity.nextButton.setTextColor(Color
							.parseColor("#ffffff"));
					activity.nextButton
							.setOnClickListener(activity.clickListener);
				}
			} else {
				// An 11-character entry that failed the check shows the hint resource; shorter or
				// longer entries clear it.
				if (mobile.length() == 11) {
					activity.agreementTitleView.setText(R.string.login_by_rennonix_hint2);
				} else {
					activity.agreementTitleView.setText("");
				}
				if (activity.agreeUnchecked) {
					activity.agreeUnchecked = false;
					activity.nextButton.setTextColor(Color
							.parseColor("#008663"));
					activity.nextButton.setOnClickListener(null);
				}
			}
		}

	}

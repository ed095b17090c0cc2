/*
 * Watches a card number field on the card update screen. After each change it compares the card
 * number with its confirmation, both with spaces removed, and enables the submit button only when
 * they match and a bank has been chosen; isCounting makes the colour and listener switch only when
 * that state flips. While the user types, it adds a space after each group of four digits; while
 * the user deletes, it removes the character at each group boundary.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.text.Editable;
import android.widget.EditText;

import com.rennonix.listener.SimpleTextWatcher;

final class CardNumberWatcher extends SimpleTextWatcher {

	public CardNumberWatcher(final BankUpdataCardActivity activity, final EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	final BankUpdataCardActivity activity;

	@Override
	public final void afterTextChanged(final Editable s) {
		super.afterTextChanged(s);

		// Both inputs are read from the activity, so a change in either field re-checks the match;
		// two empty fields count as equal.
		final boolean cardNumberEquals = activity.cardNumberInput.getText().toString().trim().replaceAll(" ", "")
				.equals(activity.cardNumberConfirmInput.getText().toString().trim().replaceAll(" ", ""));
		if (cardNumberEquals && activity.selectedBank != null) {
			if (!activity.isCounting) {
				activity.isCounting = true;
				activity.submitButton.setTextColor(Color.parseColor("#ffffff"));
				activity.submitButton.setOnClickListener(activity.clickListener);
			}
		} else {
			if (activity.isCounting) {
				activity.isCounting = false;
				activity.submitButton.setTextColor(Color.parseColor("#008663"));
				activity.submitButton.setOnClickListener(null);
			}
		}

	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		super.beforeTextChanged(s, start, count, after);
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		super.onTextChanged(s, start, before, count);

		// count 1 means one character was just added. Example: typing the fourth digit gives
		// "1234", which becomes "1234 " with the cursor at 5; the same happens at lengths 9, 14
		// and 19.
		if (count == 1) {
			if (s.length() == 4) {
				// setText runs this watcher again with count equal to the whole new length, here
				// 5, which matches neither branch, so the nested call changes nothing.
				editText.setText(s + " ");
				editText.setSelection(5);
			}
			if (s.length() == 9) {
				editText.setText(s + " ");
				editText.setSelection(10);
			}
			if (s.length() == 14) {
				editText.setText(s + " ");
				editText.setSelection(15);
			}
			if (s.length() == 19) {
				editText.setText(s + " ");
				editText.setSelection(20);
			}

		} else if (count == 0) {
			// count 0 means text was removed. Example: backspacing the space in "1234 " leaves
			// "1234", which is cut to "123" with the cursor at 3, so the digit before the
			// separator goes too.
			if (s.length() == 4) {
				editText.setText(s.subSequence(0, s.length() - 1));
				editText.setSelection(3);
			}
			if (s.length() == 9) {
				editText.setText(s.subSequence(0, s.length() - 1));
				editText.setSelection(8);
			}
			if (s.length() == 14) {
				editText.setText(s.subSequence(0, s.length() - 1));
				editText.setSelection(13);
			}
			if (s.length() == 19) {
				editText.setText(s.subSequence(0, s.length() - 1));
				editText.setSelection(18);
			}
			if (s.length() == 24) {
				editText.setText(s.subSequence(0, s.length() - 1));
				editText.setSelection(23);
			}
		}
	}

	/**
	 * The field whose text gets spaced; the match check reads both inputs from the activity
	 * instead.
	 */
	private EditText editText;

}

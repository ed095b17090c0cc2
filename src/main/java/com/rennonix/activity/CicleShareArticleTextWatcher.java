/*
 * Keeps hintView showing the character count of contentEdit as the user types.
 */
package com.rennonix.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CicleShareArticleTextWatcher implements TextWatcher {
	final CicleShareArticleActivity activity;

	CicleShareArticleTextWatcher(CicleShareArticleActivity activity) {
		this.activity = activity;
	}

	// Shows the current length of the content text
	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		// The whole field is read rather than the callback arguments, so a pasted block and a
		// single key both give the true total; typing "hello" shows 5.
		String content = this.activity.contentEdit.getText().toString();
		this.activity.hintView.setText(new StringBuilder(
				String.valueOf(content.length())).toString());
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
	}
}

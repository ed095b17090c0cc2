/*
 * Single listener shared by both buttons of ChoiceDialog; it runs ClickHandler's click handling
 * and then maps the clicked view's id to a result for the callback.
 */
package com.rennonix.view;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.callbacks.IntCallback;
import com.rennonix.listener.ClickHandler;

final class ChoiceClickListener extends ClickHandler {

	final ChoiceDialog dialog;
	private final IntCallback callback;

	ChoiceClickListener(ChoiceDialog dialog, Context context,
			IntCallback callback) {
		super(context);
		this.dialog = dialog;
		this.callback = callback;
	}

	// Reports 1 for the first button, 2 for the second
	@Override
	public void onClick(final View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.reset_cancel:
			callback.onResult(1);
			break;

		case R.id.reset_ok:
			callback.onResult(2);
			break;
		// Any other view id produces no callback at all.
		default:
			break;
		}
	}

}

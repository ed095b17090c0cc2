/*
 * Click listener for the action dialog's button that runs the inherited ClickHandler click
 * handling and then always reports 0 to the caller's IntCallback.
 */
package com.rennonix.view;

import android.content.Context;
import android.view.View;

import com.rennonix.callbacks.IntCallback;
import com.rennonix.listener.ClickHandler;

final class ActionClickListener extends ClickHandler {
	final ActionDialog dialog;
	private final IntCallback callback;
	
	ActionClickListener(ActionDialog dialog, Context context,
			IntCallback callback) {
		super(context);
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(final View view) {
		super.onClick(view);
		callback.onResult(0);
	}

}

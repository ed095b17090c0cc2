/*
 * Shared handler for the one-wheel picker's overlay, close and OK views. Every click dismisses the
 * popup. Only the OK button first reports selectedText and the wheel's current index, and
 * selectedText holds whatever the picker's latest updateText stored.
 */
package com.rennonix.view;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.StringIntCallback;
import com.rennonix.listener.ClickHandler;

final class SingleConfirmListener extends ClickHandler {
	final SinglePicker owner;
	private final StringIntCallback callback;

	SingleConfirmListener(SinglePicker owner, Context context, StringIntCallback callback) {
		super(context);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.single_wheel_ok_button:
			this.callback.onResult(this.owner.selectedText, this.owner.wheel.getCurrentItem());
			break;
		}
		this.owner.popup.dismiss();
	}
}

/*
 * Shared click handler for the city picker's overlay, close button and OK button. The base handler
 * runs first, then every click dismisses the popup. Only a click whose view id is R.id.ok_button
 * runs the completion callback, and it does so before the dismissal.
 */
package com.rennonix.view;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.VoidCallback;
import com.rennonix.listener.ClickHandler;

final class CityConfirmListener extends ClickHandler {

	final CityPicker owner;
	private final VoidCallback callback;

	CityConfirmListener(CityPicker owner, Context context, VoidCallback c) {
		super(context);
		this.owner = owner;
		this.callback = c;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.ok_button:
			this.callback.onComplete();
			break;
		}
		this.owner.popup.dismiss();
	}
}

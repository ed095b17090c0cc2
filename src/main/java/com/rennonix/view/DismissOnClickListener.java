/*
 * After the base handler runs, dismisses the owning WheelPickerDialog's popup on any click. The
 * dialog attaches it to the overlay and the close button, and it reports no result.
 */
package com.rennonix.view;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;

/**
 * 点击蒙层或关闭按钮关闭popupwindow监听
 *
 */
final class DismissOnClickListener extends ClickHandler {

	final WheelPickerDialog owner;

	DismissOnClickListener(WheelPickerDialog owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		this.owner.popup.dismiss();
	}
}

/*
 * Click handler for the three-wheel picker's confirm button. It reads the current index of the
 * first, second and third wheels, passes them in that order to the DateChangeListener, and then
 * dismisses the popup. The callback receives row indices, not the displayed strings.
 */
package com.rennonix.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.listener.DateChangeListener;

/**
 * 确定按钮回调监听
 *
 */
final class ConfirmClickListener implements OnClickListener {

	final WheelPickerDialog owner;
	private final DateChangeListener callback;

	ConfirmClickListener(WheelPickerDialog owner, DateChangeListener listener) {
		this.owner = owner;
		this.callback = listener;
	}

	@Override
	public final void onClick(View view) {
		DateChangeListener listener = this.callback;
		int type = this.owner.type;
		int first = this.owner.firstWheel.getCurrentItem();
		int second = this.owner.secondWheel.getCurrentItem();
		int third = this.owner.thirdWheel.getCurrentItem();
		listener.onDateChanged(first,second,third);
		this.owner.popup.dismiss();
	}
}

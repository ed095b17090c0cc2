/*
 * Confirm click handler for WheelPickerPopup: after the base ClickHandler runs, it hands the popup
 * and the wheel's current item index to the WeekSelectListener, then dismisses the popup.
 */
package com.rennonix.view;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.WeekSelectListener;

final class PickerConfirmListener extends ClickHandler {
	final WheelPickerPopup owner;
	private final WeekSelectListener callback;

	PickerConfirmListener(WheelPickerPopup wheelPicker, Context context1,
			WeekSelectListener listener) {
		super(context1);
		owner = wheelPicker;
		callback = listener;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		callback.onWeekSelected(owner, owner.wheelView.getCurrentItem());
		owner.popupWindow.dismiss();
	}
}

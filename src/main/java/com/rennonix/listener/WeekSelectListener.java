/*
 * Receives a WheelPickerPopup together with a selected week as an int.
 */
package com.rennonix.listener;

import com.rennonix.view.WheelPickerPopup;

public interface WeekSelectListener {
	void onWeekSelected(WheelPickerPopup popup, int week);
}

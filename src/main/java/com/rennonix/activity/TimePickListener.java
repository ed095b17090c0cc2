/*
 * Maps the picker's hour and minute indexes to values from the activity's hourValues and
 * minuteValues, stores them as courseHour and courseMinute, and shows them as hour:minute in
 * unitLabel; the slot id is ignored.
 */
package com.rennonix.activity;

import com.rennonix.listener.SlotChangeListener;

final class TimePickListener implements SlotChangeListener {
	TimePickListener(final AffirmAowStuActivity activity) {
		this.activity = activity;
	}

	final AffirmAowStuActivity activity;

	@Override
	public final void onSlotChanged(final int id, final int hourIndex, final int minuteIndex) {
		activity.courseHour = activity.hourValues[hourIndex];
		activity.courseMinute = activity.minuteValues[minuteIndex];
		activity.unitLabel.setText(new StringBuilder(String.valueOf(activity.courseHour)).append(":")
				.append(activity.courseMinute).toString());
	}

}

/*
 * Builds the reminder time as hour:minute by indexing the activity's hours and minutes arrays with
 * the picker indexes. It stores the result in reminderTime and shows it in timeText.
 */
package com.rennonix.activity;

import com.rennonix.data.IntPairCallback;

final class TimePickedListener2 implements IntPairCallback {
	final ClassTableDetailEditActivityForNotice  activity;
	TimePickedListener2(final ClassTableDetailEditActivityForNotice activity){
		this.activity = activity;
	}
	@Override
	public final void onResult(final int firstIndex, final int secondIndex) {
		activity.reminderTime = activity.hours[firstIndex]+":"+activity.minutes[secondIndex];
		activity.timeText.setText(activity.reminderTime);
	}
}

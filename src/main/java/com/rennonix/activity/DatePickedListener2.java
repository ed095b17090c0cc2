/*
 * Builds the chosen date as year/month/day by indexing the activity's years, months and days
 * arrays with the three picker indexes. It stores the result in selectedTime and shows it in
 * dateText.
 */
package com.rennonix.activity;

import com.rennonix.listener.DateChangeListener;

final class DatePickedListener2 implements DateChangeListener{
	final ClassTableDetailEditActivityForNotice activity;
	DatePickedListener2(final ClassTableDetailEditActivityForNotice activity){
		this.activity = activity;
	}
	@Override
	public final void onDateChanged(final int yearIndex, final int monthIndex, final int dayIndex) {
		activity.selectedTime = activity.years[yearIndex]+"/"+activity.months[monthIndex]+"/"+activity.days[dayIndex];
		activity.dateText.setText(activity.selectedTime);
	}
}

/*
 * Turns the picked zero-based month index into a 1-based month in dataIndex. It then loads the
 * matching day list into the picker's second column: days31 for months 1, 3, 5, 7, 8, 10 and 12,
 * days30 for 4, 6, 9 and 11, and days29 for 2.
 */
package com.rennonix.activity;

import com.rennonix.data.IntValueCallback;

final class PlanMonthSelectListener implements IntValueCallback {
	final CourseEditPlansActivity activity;

	PlanMonthSelectListener(final CourseEditPlansActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onValue(final int index) {
		activity.dataIndex = index + 1;
		switch (activity.dataIndex) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			activity.picker.setSecondItems(activity.days31);
			break;
		case 2:
			activity.picker.setSecondItems(activity.days29);
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			activity.picker.setSecondItems(activity.days30);
			break;
		default:
			break;
		}
	}
}

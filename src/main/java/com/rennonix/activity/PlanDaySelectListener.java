/*
 * Builds the plan date label when a day is picked in CourseEditPlansActivity. The month is
 * dataIndex, set by PlanMonthSelectListener, and the day is the zero-based second index plus one.
 * Month 3 and index 4 give "3月5日".
 */
package com.rennonix.activity;

import com.rennonix.data.IntPairCallback;

final class PlanDaySelectListener implements IntPairCallback {
	final CourseEditPlansActivity activity;

	PlanDaySelectListener(final CourseEditPlansActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResult(final int first, final int second) {
		StringBuilder sb = new StringBuilder();
		sb.append(activity.dataIndex).append("月");
		sb.append(second + 1).append("日");
		activity.timeView.setText(sb.toString());
		activity.selectedTime = sb.toString();
		
	}
}

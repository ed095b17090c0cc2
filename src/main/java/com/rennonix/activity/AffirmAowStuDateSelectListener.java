/*
 * Turns a date picker selection, given as three indexes, into the activity's courseYear,
 * courseMonth and courseDay strings. Each index is looked up in yearOptions, monthOptions and
 * extraOptions, and the result is shown as year/month/day in courseCountLabel. Each index must lie
 * within its array.
 */
package com.rennonix.activity;

import com.rennonix.listener.DateChangeListener;

final class AffirmAowStuDateSelectListener implements DateChangeListener {
    final AffirmAowStuActivity activity;

    AffirmAowStuDateSelectListener(final AffirmAowStuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateChanged(final int yearIndex, final int monthIndex, final int dayIndex) {
        activity.courseYear = new StringBuilder().append(activity.yearOptions[yearIndex]).toString();
        activity.courseMonth = new StringBuilder().append(activity.monthOptions[monthIndex]).toString();
        activity.courseDay = new StringBuilder().append(activity.extraOptions[dayIndex]).toString();
        activity.courseCountLabel.setText(new StringBuilder()
                .append(activity.courseYear).append("/").append(activity.courseMonth).append("/").append(activity.courseDay)
                .toString());
    }
}

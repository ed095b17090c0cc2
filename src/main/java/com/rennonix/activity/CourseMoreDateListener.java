/*
 * Turns a date chosen in a picker into one "begintime" request and submits it under code 22, the
 * same number CourseMoreSaveCallback uses to copy the begin time back to its label.
 */
package com.rennonix.activity;

import com.rennonix.listener.DateChangeListener;

final class CourseMoreDateListener implements DateChangeListener {
    final CourseMoreActivity activity;

    CourseMoreDateListener(CourseMoreActivity coursemoreactivity)
    {
        activity = coursemoreactivity;
    }

    @Override
    public final void onDateChanged(int year, int month, int day)
    {
        activity.requestParams.clear();
        // year is an index into yearOptions, not a year value, and month and day arrive
        // zero-based. For example, index 0 with month 0 and day 4 yields "<yearOptions[0]>-1-5".
        String yearstr = activity.yearOptions[year];
        activity.requestParams.put("begintime", (new StringBuilder(String.valueOf(yearstr))).append("-").append(month + 1).append("-").append(day + 1).toString());
        CourseMoreActivity.submitField(activity, activity.requestParams, 22);
    }
}

/*
 * Turns the three wheel positions from a date picker into year/month/day text for
 * ClassTableDetailConstomEditActivity, storing it in timeText and showing it in classDateText.
 */
package com.rennonix.activity;

import com.rennonix.listener.DateChangeListener;

final class CustomDatePickedListener implements DateChangeListener {
    final ClassTableDetailConstomEditActivity activity;

    CustomDatePickedListener(ClassTableDetailConstomEditActivity classtabledetailconstomeditactivity) {
        activity = classtabledetailconstomeditactivity;
    }

    @Override
    public final void onDateChanged(int i, int j, int k) {
        // CustomReminderListener later splits this text on "/" and parses three integers, so the
        // separator must stay.
        activity.timeText = (new StringBuilder(String.valueOf(activity.years[i]))).append("/").append(activity.months[j]).append("/").append(activity.days[k]).toString();
        activity.classDateText.setText(activity.timeText);
    }
}

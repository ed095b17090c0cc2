/*
 * Builds year/month/day text from the date picker positions for ClassTableDetailEditActivity,
 * saving it in savedDateText and showing it in dateText.
 */
package com.rennonix.activity;

import com.rennonix.listener.DateChangeListener;

final class DatePickedListener implements DateChangeListener {
    final ClassTableDetailEditActivity activity;

    DatePickedListener(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onDateChanged(int i, int j, int k) {
        // ReminderListener and EditResultHandler split dateText on "/" and parse three integers,
        // so the separator and numeric entries are required.
        activity.savedDateText = (new StringBuilder(String.valueOf(activity.yearOptions[i]))).append("/").append(activity.monthOptions[j]).append("/").append(activity.dayOptions[k]).toString();
        activity.dateText.setText(activity.savedDateText);
    }
}

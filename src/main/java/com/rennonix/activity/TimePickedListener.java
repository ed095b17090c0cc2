/*
 * Turns hour and minute picker positions into hour:minute text for ClassTableDetailEditActivity,
 * kept in lessonTimeText and shown in timeText.
 */
package com.rennonix.activity;

import com.rennonix.data.IntPairCallback;

final class TimePickedListener implements IntPairCallback {
    final ClassTableDetailEditActivity activity;

    TimePickedListener(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onResult(int i, int j) {
        // ReminderListener and EditResultHandler split this text on ":" and parse both parts, so
        // the entries must be numeric.
        activity.lessonTimeText = (new StringBuilder(String.valueOf(activity.hourOptions[i]))).append(":").append(activity.minuteOptions[j]).toString();
        activity.timeText.setText(activity.lessonTimeText);
    }
}

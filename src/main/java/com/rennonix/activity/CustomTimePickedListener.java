/*
 * Turns hour and minute wheel positions into hour:minute text for
 * ClassTableDetailConstomEditActivity, kept in hoursText and shown in classTimeText.
 */
package com.rennonix.activity;

import com.rennonix.data.IntPairCallback;

final class CustomTimePickedListener implements IntPairCallback {
    final ClassTableDetailConstomEditActivity activity;

    CustomTimePickedListener(ClassTableDetailConstomEditActivity classtabledetailconstomeditactivity) {
        activity = classtabledetailconstomeditactivity;
    }

    @Override
    public final void onResult(int i, int j) {
        // CustomReminderListener splits this text on ":" and parses both parts as integers, so the
        // array entries must be numeric.
        activity.hoursText = (new StringBuilder(String.valueOf(activity.hours[i]))).append(":").append(activity.minutes[j]).toString();
        activity.classTimeText.setText(activity.hoursText);
    }
}

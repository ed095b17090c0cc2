package com.rennonix.activity;

import android.widget.CompoundButton;

/**
 * Checking only shows the reminder details. Unchecking hides them (8 is View.GONE) and cancels
 * the reminder alarm.
 */
final class AlarmToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ClassTableDetailEditActivity activity;

    AlarmToggleListener(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            activity.reminderDetailLayout.setVisibility(0);
        } else {
            activity.reminderDetailLayout.setVisibility(8);
            activity.cancelAlarm();
        }
    }
}

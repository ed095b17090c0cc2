package com.rennonix.activity;

import android.widget.CompoundButton;

/**
 * Checking only shows the reminder panel. Unchecking hides it (8 is View.GONE) and cancels the
 * reminder alarm.
 */
final class SecondSectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ClassTableDetailEditActivity activity;

    SecondSectionToggleListener(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            activity.rl1.setVisibility(0);
        } else {
            activity.rl1.setVisibility(8);
            activity.cancelAlarm();
        }
    }
}

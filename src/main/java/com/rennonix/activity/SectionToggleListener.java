/*
 * Shows the reminder options panel while checked and hides it when unchecked. Unchecking also
 * calls cancelReminder on the activity, so hiding the panel and cancelling the reminder happen
 * together. Checking again only shows the panel.
 */
package com.rennonix.activity;

import android.widget.CompoundButton;

final class SectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ClassTableDetailConstomEditActivity activity;

    SectionToggleListener(ClassTableDetailConstomEditActivity classtabledetailconstomeditactivity) {
        activity = classtabledetailconstomeditactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            activity.layoutReminderOptions.setVisibility(0);
        } else {
            activity.layoutReminderOptions.setVisibility(8);
            ClassTableDetailConstomEditActivity.cancelReminder(activity);
        }
    }
}

/*
 * Handles the choice from a reminder-offset picker on the custom class edit screen. It shows the
 * chosen label and rebuilds reminderCalendar from the class date (year/month/day) and time
 * (hour:minute) texts that the date and time listeners fill. It then moves the calendar back by
 * the offset for the chosen index and records that offset in minutes in pendingIndex.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.data.StringIntCallback;

final class CustomReminderListener implements StringIntCallback {
    final ClassTableDetailConstomEditActivity activity;

    CustomReminderListener(ClassTableDetailConstomEditActivity classtabledetailconstomeditactivity) {
        activity = classtabledetailconstomeditactivity;
    }

    @Override
    public final void onResult(String s, int i) {
        // The label is stored and displayed before the date check, so it shows even when the date
        // or time is still empty.
        activity.noteText = s;
        activity.reminderText.setText((new StringBuilder("\u63D0\u524D")).append(activity.noteText).append("\u63D0\u9192").toString());
        // When date or time is empty, only a toast is shown here. The offset below is then not
        // applied and no reminder is set.
        if (!activity.classDateText.getText().toString().equals("") && !activity.classTimeText.getText().toString().equals("")) {
            String as[] = activity.classDateText.getText().toString().split("/");
            String as1[] = activity.classTimeText.getText().toString().split(":");
            // Calendar months start at 0, so the month text is reduced by one, and month text 3
            // becomes 2. Seconds and milliseconds keep whatever reminderCalendar already held.
            activity.reminderCalendar.set(Integer.parseInt(as[0]), -1 + Integer.parseInt(as[1]), Integer.parseInt(as[2]), Integer.parseInt(as1[0]), Integer.parseInt(as1[1]));
        } else {
            Toast.makeText(activity, "\u8bf7\u8f93\u5165\u4e0a\u8bfe\u65f6\u95f4", 0).show();
            return;
        }
        // Indexes 0 to 4 step back 10 to 50 minutes, 5 one hour, 6 ninety minutes and 7 two hours,
        // where 12 is Calendar.MINUTE and 10 is Calendar.HOUR. A 14:30 class with index 2 gives
        // 14:00 and pendingIndex 30. Any other index leaves the calendar at the class time and
        // changes nothing else.
        switch (i) {
        case 0:
            activity.reminderCalendar.add(12, -10);
            ClassTableDetailConstomEditActivity.markReminderSet(activity);
            activity.pendingIndex = 10;
            break;
        case 1:
            activity.reminderCalendar.add(12, -20);
            ClassTableDetailConstomEditActivity.markReminderSet(activity);
            activity.pendingIndex = 20;
            break;
        case 2:
            activity.reminderCalendar.add(12, -30);
            ClassTableDetailConstomEditActivity.markReminderSet(activity);
            activity.pendingIndex = 30;
            break;
        case 3:
            activity.reminderCalendar.add(12, -40);
            ClassTableDetailConstomEditActivity.markReminderSet(activity);
            activity.pendingIndex = 40;
            break;
        case 4:
            activity.reminderCalendar.add(12, -50);
            ClassTableDetailConstomEditActivity.markReminderSet(activity);
            activity.pendingIndex = 50;
            break;
        case 5:
            activity.reminderCalendar.add(10, -1);
            ClassTableDetailConstomEditActivity.markReminderSet(activity);
            activity.pendingIndex = 60;
            break;
        case 6:
            activity.reminderCalendar.add(12, -90);
            ClassTableDetailConstomEditActivity.markReminderSet(activity);
            activity.pendingIndex = 90;
            break;
        case 7:
            activity.reminderCalendar.add(10, -2);
            ClassTableDetailConstomEditActivity.markReminderSet(activity);
            activity.pendingIndex = 120;
            break;
        default :
        	break;
        }
    }
}

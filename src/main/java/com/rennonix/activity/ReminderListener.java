/*
 * Handles the reminder offset choice on ClassTableDetailEditActivity. It shows the label, sets
 * reminderCalendar to the class date and time read from dateText and timeText, moves it back by
 * the chosen offset, calls chooseReminder and records reminderMinutes. EditResultHandler later
 * schedules reminderCalendar when reminderChoosed is not 0, and sends reminderMinutes to
 * insertAlarm and updateAlarm.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.data.StringIntCallback;

final class ReminderListener implements StringIntCallback {
    final ClassTableDetailEditActivity activity;

    ReminderListener(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onResult(String s, int i) {
        // The label is stored and displayed before the date check, so it appears even when no
        // offset is applied.
        activity.reminderOffsetText = s;
        activity.reminderText.setText((new StringBuilder("\u63d0\u524d")).append(activity.reminderOffsetText).append("\u63d0\u9192").toString());
        // An empty date or time only shows a toast. No offset is applied and no alarm is
        // scheduled.
        if (!activity.dateText.getText().toString().equals("") && !activity.timeText.getText().toString().equals("")) {
            String as[] = activity.dateText.getText().toString().split("/");
            String as1[] = activity.timeText.getText().toString().split(":");
            // The month text is reduced by one because Calendar months start at 0, so month text
            // 12 becomes 11. Seconds and milliseconds keep whatever reminderCalendar held.
            activity.reminderCalendar.set(Integer.parseInt(as[0]), -1 + Integer.parseInt(as[1]), Integer.parseInt(as[2]), Integer.parseInt(as1[0]), Integer.parseInt(as1[1]));
        } else {
            Toast.makeText(activity, "\u8bf7\u8f93\u5165\u4e0a\u8bfe\u65f6\u95f4", 0).show();
            return;
        }
        // 12 is Calendar.MINUTE and 10 is Calendar.HOUR. reminderMinutes stores the offset in
        // minutes for cases 0 to 5; cases 6 and 7 also store 60.
        switch (i) {
        case 0:
            // A 14:30 class with index 0 gives 14:20 and reminderMinutes 10. Index 7 on the same
            // class gives 12:30 and reminderMinutes 60.
            activity.reminderCalendar.add(12, -10);
            activity.chooseReminder();
            activity.reminderMinutes = 10;
            break;
        case 1:
            activity.reminderCalendar.add(12, -20);
            activity.chooseReminder();
            activity.reminderMinutes = 20;
            break;
        case 2:
            activity.reminderCalendar.add(12, -30);
            activity.chooseReminder();
            activity.reminderMinutes = 30;
            break;
        case 3:
            activity.reminderCalendar.add(12, -40);
            activity.chooseReminder();
            activity.reminderMinutes = 40;
            break;
        case 4:
            activity.reminderCalendar.add(12, -50);
            activity.chooseReminder();
            activity.reminderMinutes = 50;
            break;
        case 5:
            activity.reminderCalendar.add(10, -1);
            activity.chooseReminder();
            activity.reminderMinutes = 60;
            break;
        case 6:
            activity.reminderCalendar.add(12, -90);
            activity.chooseReminder();
            activity.reminderMinutes = 60;
            break;
        case 7:
            activity.reminderCalendar.add(10, -2);
            activity.chooseReminder();
            activity.reminderMinutes = 60;
            break;
        default:
        	break;
        }
    }
}

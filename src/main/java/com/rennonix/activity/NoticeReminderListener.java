/*
 * Applies a chosen reminder offset on the notice edit screen. It shows the label, rebuilds
 * alarmCalendar from the year/month/day and hour:minute texts, and steps it back by the chosen
 * amount. It also records a value in courseIndex, which NoticeEditResultHandler later passes to
 * insertAlarm and updateAlarm.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.data.StringIntCallback;

final class NoticeReminderListener implements StringIntCallback {
    final ClassTableDetailEditActivityForNotice activity;

    NoticeReminderListener(ClassTableDetailEditActivityForNotice classtabledetaileditactivityfornotice) {
        activity = classtabledetaileditactivityfornotice;
    }

    @Override
    public final void onResult(String s, int i) {
        activity.reminderLabel = s;
        activity.reminderText.setText((new StringBuilder("\u63d0\u524d")).append(activity.reminderLabel).append("\u63d0\u9192").toString());
        // With an empty date or time only a toast appears. No offset is applied and no alarm is
        // scheduled.
        if (!activity.dateText.getText().toString().equals("") && !activity.timeText.getText().toString().equals("")) {
            String as[] = activity.dateText.getText().toString().split("/");
            String as1[] = activity.timeText.getText().toString().split(":");
            // The month text is lowered by one because Calendar months count from 0. Fields not
            // set here keep their old values in alarmCalendar.
            activity.alarmCalendar.set(Integer.parseInt(as[0]), -1 + Integer.parseInt(as[1]), Integer.parseInt(as[2]), Integer.parseInt(as1[0]), Integer.parseInt(as1[1]));
        } else {
            Toast.makeText(activity, "\u8bf7\u8f93\u5165\u4e0a\u8bfe\u65f6\u95f4", 0).show();
            return;
        }
        // 12 is Calendar.MINUTE and 10 is Calendar.HOUR. Indexes 0 to 4 go back 10 to 50 minutes,
        // 5 one hour, 6 ninety minutes and 7 two hours. courseIndex is the minute count for 0 to 5
        // and 60 for 6 and 7, so a 10:00 class with index 6 gives 08:30 and courseIndex 60. Any
        // other index leaves the calendar at class time.
        switch (i) {
        case 0:
            activity.alarmCalendar.add(12, -10);
            activity.markAlarmChanged();
            activity.courseIndex = 10;
            break;
        case 1:
            activity.alarmCalendar.add(12, -20);
            activity.markAlarmChanged();
            activity.courseIndex = 20;
            break;
        case 2:
            activity.alarmCalendar.add(12, -30);
            activity.markAlarmChanged();
            activity.courseIndex = 30;
            break;
        case 3:
            activity.alarmCalendar.add(12, -40);
            activity.markAlarmChanged();
            activity.courseIndex = 40;
            break;
        case 4:
            activity.alarmCalendar.add(12, -50);
            activity.markAlarmChanged();
            activity.courseIndex = 50;
            break;
        case 5:
            activity.alarmCalendar.add(10, -1);
            activity.markAlarmChanged();
            activity.courseIndex = 60;
            break;
        case 6:
            activity.alarmCalendar.add(12, -90);
            activity.markAlarmChanged();
            activity.courseIndex = 60;
            break;
        case 7:
            activity.alarmCalendar.add(10, -2);
            activity.markAlarmChanged();
            activity.courseIndex = 60;
            break;
        default:
        	break;
        }
    }
}

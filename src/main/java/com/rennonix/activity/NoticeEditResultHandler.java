/*
 * Acts on the save outcome codes for the notice edit screen: 17 schedules or clears the class
 * alarm and closes the screen with RESULT_OK, while 18 and 19 show a short toast. The alarm logic
 * follows EditResultHandler but reads alarmState, alarmCalendar, classTableId and courseIndex.
 * courseIndex is passed as text to insertAlarm and updateAlarm.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Calendar;

final class NoticeEditResultHandler extends Handler {
    final ClassTableDetailEditActivityForNotice activity;

    NoticeEditResultHandler(ClassTableDetailEditActivityForNotice classtabledetaileditactivityfornotice) {
        activity = classtabledetaileditactivityfornotice;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 17) {
            Toast.makeText(activity, "\u63d0\u4ea4\u6210\u529f", 0).show();
            // With the alarm off, it is marked "no". With the alarm on and one-key creation on, a
            // repeating alarm is set. With the alarm on alone, a single alarm is set.
            if (activity.alarmToggle.isChecked()) {
                if (!activity.oneKeyCreateToggle.isChecked()) {
                    // With alarmState 0 the picked alarmCalendar is not used. The class time is
                    // rebuilt from the date and time text and moved back one hour, so 09:00
                    // becomes 08:00. If either text is empty, the calendar keeps the current time
                    // before the hour is subtracted.
                    if (activity.alarmState == 0) {
                        Calendar calendar = Calendar.getInstance();
                        if (!activity.dateText.getText().toString().equals("") && !activity.timeText.getText().toString().equals("")) {
                            String as[] = activity.dateText.getText().toString().split("/");
                            String as1[] = activity.timeText.getText().toString().split(":");
                            calendar.set(Integer.parseInt(as[0]), -1 + Integer.parseInt(as[1]), Integer.parseInt(as[2]), Integer.parseInt(as1[0]), Integer.parseInt(as1[1]));
                        }
                        calendar.add(10, -1);
                        activity.setAlarm(calendar);
                        ClassTableDetailEditActivityForNotice.insertAlarm(activity.classTableId, (new StringBuilder(String.valueOf(activity.courseIndex))).toString(), activity);
                    } else {
                        // alarmCalendar already carries the offset that NoticeReminderListener
                        // applied, and that listener sets courseIndex to 60 for indexes 5 to 7.
                        activity.setAlarm(activity.alarmCalendar);
                        ClassTableDetailEditActivityForNotice.insertAlarm(activity.classTableId, (new StringBuilder(String.valueOf(activity.courseIndex))).toString(), activity);
                        ClassTableDetailEditActivityForNotice.updateAlarm("yes", activity.classTableId, (new StringBuilder(String.valueOf(activity.courseIndex))).toString(), activity);
                    }
                } else {
                    activity.setRepeatingAlarm();
                    ClassTableDetailEditActivityForNotice.insertAlarm(activity.classTableId, (new StringBuilder(String.valueOf(activity.courseIndex))).toString(), activity);
                }
            } else {
                ClassTableDetailEditActivityForNotice.updateAlarm("no", activity.classTableId, (new StringBuilder(String.valueOf(activity.courseIndex))).toString(), activity);
            }
            android.content.Intent intent = new android.content.Intent();
            intent.putExtra("time", (new StringBuilder(String.valueOf(activity.dateText.getText().toString()))).append(" ").append(activity.timeText.getText().toString()).toString());
            if (activity.orderType != 2) {
                intent.putExtra("stuname", activity.nameText.getText().toString());
            }
            intent.putExtra("druation", activity.hoursText.getText().toString().split("\u5c0f")[0].trim());
            intent.putExtra("knowledge", activity.knowledgeText.getText().toString());
            intent.putExtra("note", activity.noteText.getText().toString());
            // classTable is changed in place only when it exists and both date and time are
            // filled, so a caller holding the same object sees the new time and student name.
            if (activity.classTable != null && !activity.dateText.getText().toString().equals("") && !activity.timeText.getText().toString().equals("")) {
                activity.classTable.setTimestring((new StringBuilder(String.valueOf(activity.dateText.getText().toString()))).append(" ").append(activity.timeText.getText().toString()).toString());
                activity.classTable.setClassTableStuName(activity.nameText.getText().toString());
            }
            android.content.Intent intent5 = new android.content.Intent();
            // The caller always receives an empty intent with RESULT_OK (-1).
            activity.setResult(-1, intent5);
            activity.finish();
        }
        if (message.what == 18) {
            Toast.makeText(activity, "\u4e0a\u4f20\u5931\u8d25", 0).show();
        }
        if (message.what == 19) {
            Toast.makeText(activity, "\u6dfb\u52a0\u56fe\u7247\u6210\u529f", 0).show();
        }
    }
}

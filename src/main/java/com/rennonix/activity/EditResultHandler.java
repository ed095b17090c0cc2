/*
 * Runs on the edit screen's message queue and acts on the codes the response handlers post: 17
 * after a successful save, 18 after a failed one and 19 after an image upload. For 17 it schedules
 * or clears the class alarm according to the two toggles and records it through insertAlarm or
 * updateAlarm, passing reminderMinutes as text. It then returns the edited fields to the caller
 * and closes the screen. Codes 18 and 19 only show a short toast.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Calendar;

final class EditResultHandler extends Handler {
    final ClassTableDetailEditActivity activity;

    EditResultHandler(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 17) {
            Toast.makeText(activity, "\u63d0\u4ea4\u6210\u529f", 0).show();
            // There are three alarm paths. With the toggle off, the alarm is marked "no". With the
            // toggle on and one-key creation on, a repeating alarm is set. With the toggle on
            // alone, a single alarm is set from either the default time or the picked reminder
            // time.
            if (activity.alarmToggle.isChecked()) {
                if (!activity.oneKeyCreateToggle.isChecked()) {
                    // In this branch reminderCalendar is not used. The class time is rebuilt from
                    // dateText and timeText and moved back one hour with Calendar.HOUR, so a 14:30
                    // class rings at 13:30. If either text is empty, the calendar keeps the
                    // current time before the hour is subtracted.
                    if (activity.reminderChoosed == 0) {
                        Calendar calendar = Calendar.getInstance();
                        if (!activity.dateText.getText().toString().equals("") && !activity.timeText.getText().toString().equals("")) {
                            String as[] = activity.dateText.getText().toString().split("/");
                            String as1[] = activity.timeText.getText().toString().split(":");
                            calendar.set(Integer.parseInt(as[0]), -1 + Integer.parseInt(as[1]), Integer.parseInt(as[2]), Integer.parseInt(as1[0]), Integer.parseInt(as1[1]));
                        }
                        calendar.add(10, -1);
                        activity.setAlarm(calendar);
                        // When 17 came from EditClassResponseHandler, classtableID holds the
                        // schedule id it parsed just before posting.
                        ClassTableDetailEditActivity.insertAlarm(activity.classtableID, (new StringBuilder(String.valueOf(activity.reminderMinutes))).toString(), activity);
                    } else {
                        // reminderCalendar already has the offset applied by ReminderListener.
                        activity.setAlarm(activity.reminderCalendar);
                        ClassTableDetailEditActivity.insertAlarm(activity.classtableID, (new StringBuilder(String.valueOf(activity.reminderMinutes))).toString(), activity);
                        ClassTableDetailEditActivity.updateAlarm("yes", activity.classtableID, (new StringBuilder(String.valueOf(activity.reminderMinutes))).toString(), activity);
                    }
                } else {
                    activity.setRepeatingAlarm();
                    ClassTableDetailEditActivity.insertAlarm(activity.classtableID, (new StringBuilder(String.valueOf(activity.reminderMinutes))).toString(), activity);
                }
            } else {
                ClassTableDetailEditActivity.updateAlarm("no", activity.classtableID, (new StringBuilder(String.valueOf(activity.reminderMinutes))).toString(), activity);
            }
            android.content.Intent intent = new android.content.Intent();
            // The extras returned to the caller are the combined date and time, the student name
            // unless orderType is 2, the duration number, and the knowledge and note texts. The
            // duration key is spelled druation, and the caller must read it with that spelling.
            intent.putExtra("time", (new StringBuilder(String.valueOf(activity.dateText.getText().toString()))).append(" ").append(activity.timeText.getText().toString()).toString());
            if (activity.orderType != 2) {
                intent.putExtra("stuname", activity.nameText.getText().toString());
            }
            // The text is split at the first character of the suffix DurationListener appends,
            // keeping the number before it. Text without that character is returned whole after
            // trimming.
            intent.putExtra("druation", activity.hoursText.getText().toString().split("\u5c0f")[0].trim());
            intent.putExtra("knowledge", activity.knowledgeText.getText().toString());
            intent.putExtra("note", activity.noteText.getText().toString());
            // The shared classtable object is updated in place only when it exists and both date
            // and time are filled.
            if (activity.classtable != null && !activity.dateText.getText().toString().equals("") && !activity.timeText.getText().toString().equals("")) {
                activity.classtable.setTimestring((new StringBuilder(String.valueOf(activity.dateText.getText().toString()))).append(" ").append(activity.timeText.getText().toString()).toString());
                activity.classtable.setClassTableStuName(activity.nameText.getText().toString());
            }
            // With flag "order" the caller gets RESULT_OK (-1) with an empty intent, and every
            // other flag gets the extras above.
            if (activity.flag.equals("order")) {
                android.content.Intent intent5 = new android.content.Intent();
                activity.setResult(-1, intent5);
                activity.finish();
            } else {
                activity.setResult(-1, intent);
                activity.finish();
            }
        }
        if (message.what == 18) {
            Toast.makeText(activity, "\u4e0a\u4f20\u5931\u8d25", 0).show();
        }
        if (message.what == 19) {
            Toast.makeText(activity, "\u6dfb\u52a0\u56fe\u7247\u6210\u529f", 0).show();
        }
    }
}

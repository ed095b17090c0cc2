/*
 * Closes the custom class edit screen once the upload outcome arrives as a message. On code 17, if
 * the reminder toggle is on, it schedules a reminder and then records the alarm with insertAlarm.
 * The reminder is either a repeating one, one at a stored calendar, or one an hour before the
 * entered date and time. It then closes the progress dialog, returns RESULT_OK and finishes. Code
 * 18 only shows a short toast.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Calendar;

final class ClassTableEditHandler extends Handler
{
    final ClassTableDetailConstomEditActivity activity;

    ClassTableEditHandler(ClassTableDetailConstomEditActivity classtabledetailconstomeditactivity)
    {
        super();
        activity = classtabledetailconstomeditactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(message.what == 17)
        {
            if(activity.reminderToogle.isChecked())
            {
                // Without the one-key toggle, reminderState 0 computes the time from the entered
                // date and time. Other states reuse reminderCalendar.
                if(!activity.oneKeyToggle.isChecked())
                {
                    if(activity.reminderState == 0)
                    {
                        // Starts from the current moment, so if either text field is empty the
                        // reminder falls one hour before now.
                        Calendar calendar = Calendar.getInstance();
                        if(!activity.classDateText.getText().toString().equals("") && !activity.classTimeText.getText().toString().equals(""))
                        {
                            // The date is read as year/month/day split on "/" and the time as
                            // hour:minute split on ":"; any other format makes parseInt throw. The
                            // month is lowered by one because Calendar months start at 0. Seconds
                            // and milliseconds keep the values from getInstance.
                            String as[] = activity.classDateText.getText().toString().split("/");
                            String as1[] = activity.classTimeText.getText().toString().split(":");
                             calendar.set(Integer.parseInt(as[0]), Integer.parseInt(as[1]) - 1, Integer.parseInt(as[2]), Integer.parseInt(as1[0]), Integer.parseInt(as1[1]));
                        }
                        // Field 10 is Calendar.HOUR, so this subtracts one hour, rolling back into
                        // the previous day when needed. A time of "14:30" becomes 13:30.
                        calendar.add(10, -1);
                        ClassTableDetailConstomEditActivity.scheduleReminder(activity, calendar);
                        if(activity.dateText != "")
                            ClassTableDetailEditActivity.insertAlarm(activity.dateText, (new StringBuilder(String.valueOf(activity.pendingIndex))).toString(), activity);
                    } else
                    {
                        ClassTableDetailConstomEditActivity.scheduleReminder(activity, activity.reminderCalendar);
                        if(activity.dateText != "")
                            ClassTableDetailEditActivity.insertAlarm(activity.dateText, (new StringBuilder(String.valueOf(activity.pendingIndex))).toString(), activity);
                    }
                } else
                {
                    ClassTableDetailConstomEditActivity.scheduleRepeatingReminder(activity);
                    if(activity.dateText != "")
                        ClassTableDetailEditActivity.insertAlarm(activity.dateText, (new StringBuilder(String.valueOf(activity.pendingIndex))).toString(), activity);
                }
            }
            // These steps run on every code 17, whether or not a reminder was set. -1 is
            // RESULT_OK, and 0 is Toast.LENGTH_SHORT.
            activity.progressDialog.dismiss();
            Intent intent = new Intent();
            activity.setResult(-1, intent);
            activity.finish();
            Toast.makeText(activity, "\u63D0\u4EA4\u6210\u529F", 0).show();
        }
        if(message.what == 18)
            Toast.makeText(activity, "\u4E0A\u4F20\u5931\u8D25", 0).show();
    }
}

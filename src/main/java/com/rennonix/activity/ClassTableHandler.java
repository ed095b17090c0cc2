/*
 * Updates the class table screen's summary panel from messages. Code 8 carries a ClassTable in
 * obj. It shows the header, hides the footer and resets view state. It then fills the slot views
 * with the table's names, two time parts, a start-to-end time range, the knowledge text and the
 * note.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.rennonix.model.ClassTable;

import java.util.Calendar;

final class ClassTableHandler extends Handler {
    final ClassTableActivity activity;

    ClassTableHandler(ClassTableActivity classtableactivity) {
        super();
        activity = classtableactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(message.what == 8) {
            activity.footerLayout.setVisibility(8);
            activity.headerLayout.setVisibility(0);
            ClassTableActivity.resetViewState(activity);
            if(activity.classTable != null)
                activity.classTable = null;
            activity.classTable = (ClassTable)message.obj;
            activity.slotView4.setText(activity.classTable.getClassTableName());
            activity.slotView5.setText(activity.classTable.getClassTableStuName());
            activity.slotView6.setText(activity.classTable.getTeacherName());
            activity.slotView1.setText(ClassTableActivity.splitTimeString(activity.classTable.getTimestring())[0]);
            activity.slotView2.setText(ClassTableActivity.splitTimeString(activity.classTable.getTimestring())[1]);
            // The parts from splitTimeString are used by index. Parts 0 and 1 go straight to text
            // views, 2 and 3 are hour and minute, and 4, 5 and 6 are year, month and day. Parts 2
            // to 6 must parse as integers.
            String as[] = ClassTableActivity.splitTimeString(activity.classTable.getTimestring());
            int ai[] = new int[5];
            ai[0] = Integer.parseInt(as[4]);
            ai[1] = Integer.parseInt(as[5]);
            ai[2] = Integer.parseInt(as[6]);
            ai[3] = Integer.parseInt(as[2]);
            ai[4] = Integer.parseInt(as[3]);
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // clear() resets every field first, so seconds and milliseconds are zero and only the
            // parsed values are set.
            calendar.set(ai[0], ai[1], ai[2], ai[3], ai[4]);
            String s = (new StringBuilder(String.valueOf(calendar.get(11)))).append(":").append(calendar.get(12)).toString();
            // The duration is added in whole hours, because field 11 is HOUR_OF_DAY and 12 is
            // MINUTE. Start hour 9 and minute 30 with duration "2" give "9:30" and "11:30", which
            // go through formatTime and are joined with a dash. Minutes are not zero-padded here,
            // so minute 5 gives "9:5".
            calendar.add(11, Integer.parseInt(activity.classTable.getClassTableDruation()));
            String s1 = (new StringBuilder(String.valueOf(calendar.get(11)))).append(":").append(calendar.get(12)).toString();
            TextView textview = activity.slotView3;
            StringBuilder stringbuilder = (new StringBuilder(String.valueOf(ClassTableActivity.formatTime(s)))).append(" — ");
            textview.setText(stringbuilder.append(ClassTableActivity.formatTime(s1)).toString());
            activity.slotView7.setText(activity.classTable.getKnowledge());
            activity.slotView8.setText(activity.classTable.getNote());
        }
        // what 120 (the opening week, loaded again whenever the pager recreates its pages, has no
        // class) shows the footer and hides the header, unless the week shown holds a class.
        if(message.what == 120 && activity.fragments.get(activity.viewPager.getCurrentItem()).getFirstClassTable() == null) {
            activity.footerLayout.setVisibility(0);
            activity.headerLayout.setVisibility(8);
        }
    }
}

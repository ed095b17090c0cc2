/*
 * Checks paired wheel rows and submits them, with selection naming the field: 5 for grade and
 * subject, 12 for a score range, 8 for a class-size range. The rows are zero-based and are mapped
 * to request values, and an invalid range shows a dialog and sends nothing.
 */
package com.rennonix.activity;

import com.rennonix.listener.SlotChangeListener;

final class CourseMoreRangeListener implements SlotChangeListener {
    final CourseMoreActivity activity;

    CourseMoreRangeListener(CourseMoreActivity coursemoreactivity)
    {
        activity = coursemoreactivity;
    }

    @Override
    public final void onSlotChanged(int selection, int newvalue, int oldvalue)
    {
        activity.requestParams.clear();
        switch (selection)
        {
        case 5:
            // newvalue is sent as grade and oldvalue as subject, each plus one, so rows 0 and 2
            // send grade 1 and subject 3.
            activity.requestParams.put("grade", (new StringBuilder()).append(newvalue + 1).toString());
            activity.requestParams.put("subject", (new StringBuilder()).append(oldvalue + 1).toString());
            CourseMoreActivity.submitField(activity, activity.requestParams, 5);
            return;

        case 12:
            // The low row r maps to (r+1)*10 and the high row s to (s+2)*10, so r must be below
            // s+1. Rows 2 and 3 give 30-50 and rows 3 and 3 give 40-50, while rows 4 and 3 are
            // rejected.
            if (newvalue >= oldvalue + 1)
            {
                activity.showMessageDialog("\u6700\u4F4E\u5206\u6570\u5E94\u5C0F\u4E8E\u6700\u9AD8\u5206\u6570\uFF01");
                return;
            } else
            {
                activity.requestParams.put("requirement", (new StringBuilder(String.valueOf((newvalue + 1) * 10))).append("-").append((oldvalue + 2) * 10).append("\u5206").toString());
                CourseMoreActivity.submitField(activity, activity.requestParams, 12);
                return;
            }

        case 8:
            // Equal rows are rejected, so the minimum must be strictly below the maximum. Rows 1
            // and 4 send 2 and 5.
            if (newvalue >= oldvalue)
            {
                activity.showMessageDialog("\u6700\u5C0F\u4EBA\u6570\u5927\u4E8E\u6700\u5927\u4EBA\u6570\uFF01");
                return;
            } else
            {
                activity.requestParams.put("peoplescopemin", (new StringBuilder()).append(newvalue + 1).toString());
                activity.requestParams.put("peoplescopemax", (new StringBuilder()).append(oldvalue + 1).toString());
                CourseMoreActivity.submitField(activity, activity.requestParams, 8);
                return;
            }
        }
    }
}

/*
 * Sends the grade and subject picked on a two-column wheel under update code 4, the code
 * CourseOneLoadCallback uses for the grade label. Rows are zero-based and are sent plus one; other
 * selections are ignored.
 */
package com.rennonix.activity;

import com.rennonix.listener.SlotChangeListener;

final class CourseOneGradeListener implements SlotChangeListener {
    final CourseOneActivity activity;

    CourseOneGradeListener(CourseOneActivity courseoneactivity)
    {
        activity = courseoneactivity;
    }

    @Override
    public final void onSlotChanged(int selection, int newvalue, int oldvalue)
    {
        switch (selection)
        {
        case 4:
            // Cleared only inside case 4, so any other selection leaves requestParams untouched.
            activity.requestParams.clear();
            activity.requestParams.put("grade", (new StringBuilder()).append(newvalue + 1).toString());
            activity.requestParams.put("subject", (new StringBuilder()).append(oldvalue + 1).toString());
            activity.sendUpdate(activity.requestParams, 4);
            break;
        }
    }
}

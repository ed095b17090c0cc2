/*
 * Sends a value picked on a wheel, with the popup's selectedIndex naming the field: 5 for
 * commission, 6 for course count and 8 for the campus. Each branch sends under the same code
 * through sendUpdate, and CourseOneLoadCallback reads that code back.
 */
package com.rennonix.activity;

import com.rennonix.listener.WeekSelectListener;
import com.rennonix.model.Campus;
import com.rennonix.view.WheelPickerPopup;

final class CourseOnePickerListener
    implements WeekSelectListener {
    final CourseOneActivity activity;

    CourseOnePickerListener(CourseOneActivity courseoneactivity) {
        this.activity = courseoneactivity;
    }

    @Override
    public final void onWeekSelected(WheelPickerPopup wheelpickerpopup, int index) {
        activity.requestParams.clear();
        switch (wheelpickerpopup.selectedIndex) {
        case 5:
            // Commission sends the raw row, which matches the 0-based labels
            // CourseOneClickListener builds; count adds one, so row 0 means 1.
            activity.requestParams.put("commision", new StringBuilder(String.valueOf(index)).toString());
            activity.sendUpdate(activity.requestParams, 5);
            return;

        case 6:
            activity.requestParams.put("coursecount", new StringBuilder(String.valueOf(index + 1)).toString());
            activity.sendUpdate(activity.requestParams, 6);
            return;

        case 8:
            if (activity.campuses == null || activity.campuses.size() == 0) {
                return;
            } else
            if (index == activity.campuses.size()) {
                activity.requestParams.put("orgschool", "");
                activity.sendUpdate(activity.requestParams, 8);
                return;
            } else {
                Campus campus = activity.campuses.get(index);
                String schoolZoneId = campus.getSchoolZoneId();
                activity.requestParams.put("orgschool", schoolZoneId);
                activity.sendUpdate(activity.requestParams, 8);
                return;
            }
        }

    }
}

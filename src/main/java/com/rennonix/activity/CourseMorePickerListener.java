/*
 * Handles a value picked on a wheel popup, using the popup's selectedIndex as the field code: 9
 * for commission, 6 for course count, 7 for hours per session and 21 for the campus. Each branch
 * fills requestParams and submits under the same code, which CourseMoreSaveCallback uses to update
 * the matching label.
 */
package com.rennonix.activity;

import com.rennonix.listener.WeekSelectListener;
import com.rennonix.model.Campus;
import com.rennonix.view.WheelPickerPopup;

final class CourseMorePickerListener
    implements WeekSelectListener {
    final CourseMoreActivity activity;

    CourseMorePickerListener(CourseMoreActivity coursemoreactivity) {
        this.activity = coursemoreactivity;
    }

    @Override
    public final void onWeekSelected(WheelPickerPopup wheelpickerpopup, int index) {
        activity.requestParams.clear();
        // selectedIndex names the field the popup was opened for, not a wheel row, and any other
        // value submits nothing.
        switch (wheelpickerpopup.selectedIndex) {
        case 9:
            // Commission sends the raw row, so row 0 means 0, while count and hours below add one,
            // so their row 0 means 1.
            activity.requestParams.put("commision", new StringBuilder(String.valueOf(index)).toString());
            CourseMoreActivity.submitField(activity, activity.requestParams, 9);
            return;

        case 6:
            activity.requestParams.put("coursecount", new StringBuilder(String.valueOf(index + 1)).toString());
            CourseMoreActivity.submitField(activity, activity.requestParams, 6);
            return;

        case 7:
            activity.requestParams.put("everytime", new StringBuilder(String.valueOf(index + 1)).toString());
            CourseMoreActivity.submitField(activity, activity.requestParams, 7);
            return;

        case 21:
            // A null or empty campus list drops the pick without a request.
            if (activity.campusList == null || activity.campusList.size() == 0) {
                return;
            } else
            if (index == activity.campusList.size()) {
                activity.requestParams.put("orgschool", "");
                CourseMoreActivity.submitField(activity, activity.requestParams, 21);
                return;
            } else {
                Campus campus = activity.campusList.get(index);
                String schoolZoneId = campus.getSchoolZoneId();
                activity.requestParams.put("orgschool", schoolZoneId);
                CourseMoreActivity.submitField(activity, activity.requestParams, 21);
                return;
            }
        }

    }
}

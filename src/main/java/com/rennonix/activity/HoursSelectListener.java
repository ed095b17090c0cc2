/*
 * Stores a chosen hours value on the custom edit screen and shows it in the course hours field,
 * followed by a space and a fixed suffix. For "2", the field shows "2", a space and that suffix.
 */
package com.rennonix.activity;

import com.rennonix.data.StringIntCallback;

final class HoursSelectListener
        implements StringIntCallback {
    final ClassTableDetailConstomEditActivity activity;

    HoursSelectListener(ClassTableDetailConstomEditActivity
            classtabledetailconstomeditactivity) {
        activity = classtabledetailconstomeditactivity;
    }

    @Override
    public final void onResult(String s, int i) {
        activity.nameText = s;
        activity.courseHoursText.setText((new StringBuilder(String
                .valueOf(activity.nameText))).append(" \u5C0F\u65F6")
                .toString());
    }
}

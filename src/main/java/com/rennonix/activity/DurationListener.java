/*
 * Stores the picked lesson length in lessonHoursText and shows it in hoursText with a unit suffix.
 * The int argument is not used.
 */
package com.rennonix.activity;

import com.rennonix.data.StringIntCallback;

final class DurationListener implements StringIntCallback {
    final ClassTableDetailEditActivity activity;

    DurationListener(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onResult(String s, int i) {
        activity.lessonHoursText = s;
        // EditResultHandler cuts hoursText at the first character of this suffix so that it sends
        // back only the number.
        activity.hoursText.setText((new StringBuilder(String.valueOf(activity.lessonHoursText))).append(" \u5c0f\u65f6").toString());
    }
}

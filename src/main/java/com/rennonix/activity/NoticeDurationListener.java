/*
 * Stores the picked duration label in reminderUnit and shows it in hoursText of the notice edit
 * screen with a unit suffix. The int argument is ignored.
 */
package com.rennonix.activity;

import com.rennonix.data.StringIntCallback;

final class NoticeDurationListener implements StringIntCallback {
    final ClassTableDetailEditActivityForNotice activity;

    NoticeDurationListener(ClassTableDetailEditActivityForNotice classtabledetaileditactivityfornotice) {
        activity = classtabledetaileditactivityfornotice;
    }

    @Override
    public final void onResult(String s, int i) {
        activity.reminderUnit = s;
        // NoticeEditResultHandler splits hoursText at the first character of this suffix so that
        // it returns only the number.
        activity.hoursText.setText((new StringBuilder(String.valueOf(activity.reminderUnit))).append(" \u5c0f\u65f6").toString());
    }
}

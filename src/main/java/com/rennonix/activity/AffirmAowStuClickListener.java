/*
 * Handles clicks on the AffirmAowStuActivity screen. It can finish the activity, or open
 * RelevanceAowActivity for a result with the order type as a string extra. It also shows the date
 * or time picker after hiding the soft keyboard, and submits the course confirmation. Submission
 * is guarded by the activity's canSubmit flag: this listener clears the flag before calling
 * submitCourseConfirm, so a second tap shows a toast instead of submitting again.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

import java.util.Calendar;

final class AffirmAowStuClickListener extends ClickHandler {
    final AffirmAowStuActivity activity;

    AffirmAowStuClickListener(final AffirmAowStuActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.top_leftside_tv: {
                activity.finish();
                break;
            }
            case R.id.choose_aow_button: {
                final Intent intent = new Intent(activity, RelevanceAowActivity.class);
                intent.putExtra("ordertype", new StringBuilder().append(activity.orderType).toString());
                // The activity's relevanceRequestCode identifies this request when the result
                // comes back.
                activity.startActivityForResult(intent, activity.relevanceRequestCode);
                break;
            }
            case R.id.course_count_text: {
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(
                        activity.courseCountInput.getWindowToken(), 0);
                final Calendar calendar = Calendar.getInstance();
                // Calendar field 2 is MONTH, counted from zero, and 5 is DAY_OF_MONTH reduced by
                // one. On the 10th of a month the picker therefore opens at day index 9, with year
                // index 0.
                final int month = calendar.get(2);
                final int day = calendar.get(5) - 1;
                activity.datePicker.show(0, month, day);
                break;
            }
            case R.id.course_count_unit: {
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(
                        activity.courseCountInput.getWindowToken(), 0);
                final Calendar calendar = Calendar.getInstance();
                // Fields 11 and 12 are HOUR_OF_DAY (0 to 23) and MINUTE, so the picker opens at
                // the current time.
                final int hour = calendar.get(11);
                final int minute = calendar.get(12);
                activity.timePicker.showAt(hour, minute);
                break;
            }
            case R.id.time_picker_layout: {
                if (activity.canSubmit) {
                    activity.canSubmit = false;
                    AffirmAowStuActivity.submitCourseConfirm(activity);
                    break;
                }
                activity.showToast("\u8bf7\u7a0d\u540e");
                break;
            }
            default: {
                break;
            }
        }
    }
}

/*
 * Routes clicks on the single-course edit screen by view id. Title and time rows open editor
 * activities for a result, count, school, grade and commission rows show pickers, and the toggle
 * sends an update. Delete asks for confirmation first, and the text button finishes after
 * checkRequiredFields passes.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.view.ToastHelper;
import com.rennonix.view.WheelPickerPopup;

final class CourseOneClickListener extends ClickHandler {
    final CourseOneActivity activity;

    CourseOneClickListener(CourseOneActivity courseoneactivity, Context context)
    {
        super(context);
        activity = courseoneactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The base ClickHandler sees every click before it is dispatched here.
        super.onClick(view);
        switch(view.getId())
        {
        case R.id.back:
            activity.handleBack();
            return;

        case R.id.courseone_title_layout:
            // Request code 1 is the number CourseOneLoadCallback treats as the title, and the
            // current label text travels as titleStr.
            Intent intent = new Intent(activity, CourseTitleActivity.class);
            intent.putExtra("titleStr", (new StringBuilder()).append(activity.titleValueView.getText()).toString());
            activity.startActivityForResult(intent, 1);
            return;
        case R.id.courseone_price_layout:
            CourseOneActivity.openPriceEditor(activity, CoursePriceActivity.class);
            return;
        case R.id.courseone_count_layout:
            activity.durationPicker.show();
            return;
        case R.id.courseone_school_layout:
            activity.schoolPicker.show();
            return;
        case R.id.courseone_grade_layout:
            activity.priceRangePicker.showPopup();
            return;
        case R.id.courseone_divide_layout:
            // The commission wheel is built from the stored course count, with rows labelled 0 up
            // to the count and capped at 20 rows. So count 5 gives rows 0..5, count 12 gives
            // 0..12, and count 30 gives 0..19.
            String count = activity.course.getCourseCount();
            if (count != null && count.length() > 0)
            {
                // A count that is not numeric throws NumberFormatException here.
                int newcount = Integer.parseInt(count);
                int index;
                // Counts from 8 to 19, and 20 or more, use the constructor with the extra byte
                // argument; counts up to 7 use the plain one.
                if (newcount > 7 && newcount < 20)
                {
                    String weekDays1[] = new String[newcount + 1];
                    for (index = 0; index < weekDays1.length; index++)
                    {
                        weekDays1[index] = (new StringBuilder(String.valueOf(index))).toString();
                    }
                    activity.timePicker = new WheelPickerPopup(activity, weekDays1, (byte)0);
                } else
                if (newcount >= 20)
                {
                    String weekDays1[] = new String[20];
                    for (index = 0; index < weekDays1.length; index++)
                    {
                        weekDays1[index] = (new StringBuilder(String.valueOf(index))).toString();
                    }
                    activity.timePicker = new WheelPickerPopup(activity, weekDays1, (byte)0);
                } else
                {
                    String weekDays1[] = new String[newcount + 1];
                    for (index = 0; index < weekDays1.length; index++)
                    {
                        weekDays1[index] = (new StringBuilder(String.valueOf(index))).toString();
                    }
                    activity.timePicker = new WheelPickerPopup(activity, weekDays1);
                }
                // 5 is the field code that CourseOnePickerListener reads for commission, not a
                // starting row.
                activity.timePicker.selectedIndex = 5;
                activity.timePicker.setConfirmListener(activity.pickerListener);
                activity.timePicker.show();
            } else
            {
                (new ToastHelper(activity)).showToast("\u8BF7\u586B\u5199\u9996\u6B21\u8D2D\u4E70\u8BFE\u65F6\u6570");
                return;
            }
            return;
        case R.id.courseone_time_layout:
            Intent intent1 = new Intent(activity, CourseAddText.class);
            Bundle bundle = new Bundle();
            bundle.putString("hand", "\u4E0A\u8BFE\u65F6\u95F4\u7F16\u8F91");
            bundle.putString("detail", activity.course.getCourseTime());
            intent1.putExtra("text", bundle);
            // Request code 3 is the number CourseOneLoadCallback treats as the time, and the
            // current time goes in the bundle as "detail".
            activity.startActivityForResult(intent1, 3);
            return;
        case R.id.courseone_toggle:
            // A checked toggle sends audition 1 and an unchecked one sends 2, under update code 7,
            // which CourseOneLoadCallback handles by storing the audition value alone.
            activity.requestParams.clear();
            if (activity.auditionToggle.isChecked())
            {
                activity.requestParams.put("audition", "1");
            } else
            {
                activity.requestParams.put("audition", "2");
            }
            activity.sendUpdate(activity.requestParams, 7);
            return;
        case R.id.courseone_delete:
            // Only state 2 allows deletion. The confirmation popup hands the user's choice to
            // CourseOneDeleteConfirmListener, which sends the request.
            if (activity.state != 2)
            {
                activity.showMessageDialog("\u6B64\u8BFE\u7A0B\u4E0D\u53EF\u5220\u9664");
                return;
            } else
            {
                activity.loadingPopup.setMessage("\u786E\u5B9A\u8981\u5220\u9664\u8BFE\u7A0B");
                activity.loadingPopup.setChoiceListener(new CourseOneDeleteConfirmListener(this));
                activity.loadingPopup.show();
                return;
            }
        case R.id.common_text_btn:
            // When the check fails, this click does nothing further.
            if (CourseOneActivity.checkRequiredFields(activity))
            {
                activity.finishWithResult();
                return;
            }
			break;
        }
    }
}

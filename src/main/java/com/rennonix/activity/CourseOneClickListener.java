package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
        super.onClick(view);
        switch(view.getId())
        {
        case 2131099684:
            activity.handleBack();
            return;

        case 2131100079:
            Intent intent = new Intent(activity, CourseTitleActivity.class);
            intent.putExtra("titleStr", (new StringBuilder()).append(activity.titleValueView.getText()).toString());
            activity.startActivityForResult(intent, 1);
            return;
        case 2131100082:
            CourseOneActivity.openPriceEditor(activity, CoursePriceActivity.class);
            return;
        case 2131100085:
            activity.durationPicker.show();
            return;
        case 2131100091:
            activity.schoolPicker.show();
            return;
        case 2131100076:
            activity.priceRangePicker.showPopup();
            return;
        case 2131100094:
            String count = activity.course.getCourseCount();
            if (count != null && count.length() > 0)
            {
                int newcount = Integer.parseInt(count);
                int index;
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
                activity.timePicker.selectedIndex = 5;
                activity.timePicker.setConfirmListener(activity.pickerListener);
                activity.timePicker.show();
            } else
            {
                (new ToastHelper(activity)).showToast("\u8BF7\u586B\u5199\u9996\u6B21\u8D2D\u4E70\u8BFE\u65F6\u6570");
                return;
            }
            return;
        case 2131100088:
            Intent intent1 = new Intent(activity, CourseAddText.class);
            Bundle bundle = new Bundle();
            bundle.putString("hand", "\u4E0A\u8BFE\u65F6\u95F4\u7F16\u8F91");
            bundle.putString("detail", activity.course.getCourseTime());
            intent1.putExtra("text", bundle);
            activity.startActivityForResult(intent1, 3);
            return;
        case 2131100097:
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
        case 2131100098:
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
        case 2131100155:
            if (CourseOneActivity.checkRequiredFields(activity))
            {
                activity.finishWithResult();
                return;
            }
			break;
        }
    }
}

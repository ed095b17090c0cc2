/*
 * Applies the reply to one course update. After a zero res the reply is parsed as a whole Course
 * and stored on the activity, and the field that matches requestCode is copied to its label. Codes
 * 1 to 8 each cover one field, and codes 5, 7 and 8 also end by storing the audition flag.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Course;
import com.rennonix.model.Result;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.ResultCallback;

final class CourseOneLoadCallback implements ResultCallback {
    final CourseOneActivity activity;
    private final int requestCode;

    CourseOneLoadCallback(CourseOneActivity courseoneactivity, int requestcode)
    {
        activity = courseoneactivity;
        requestCode = requestcode;
    }

    @Override
    public final void onResult(Result result)
    {
        // Closed before res is checked, so the dialog does not stay up on error.
        activity.progressDialog.dismiss();
        if (Integer.parseInt(result.getRes()) != 0)
        {
            activity.showMessageDialog(result.getMsg());
            return;
        }
        // From here course and activity.course are the same object, so the setters below write
        // back values they have just read.
        Course course = JSON.parseObject(result.getInfo(), Course.class);
        activity.course = course;
        if (activity.course.getCourseId() == null || activity.course.getCourseId().length() > 0)
        {
            activity.course.setCourseId(course.getCourseId());
        }
        switch (requestCode)
        {
        case 1:
            String title = course.getCourseTitle();
            activity.course.setCourseTitle(title);
            activity.titleValueView.setText(title);
            return;

        case 2:
            String price = course.getCoursePrice();
            activity.course.setCoursePrice(price);
            // 2 in the negotiable flag shows a fixed label; any other value shows the price with a
            // fixed suffix, so 80 becomes "80" plus that suffix.
            if (Integer.parseInt(activity.course.getCoursePriceNegotiable()) == 2)
            {
                activity.priceView.setText("\u9762\u8BAE");
                return;
            } else
            {
                DensityUtil.setTextValue((new StringBuilder(String.valueOf(activity.course.getCoursePrice()))).append("\u5143/\u5C0F\u65F6").toString(), activity.priceView);
                return;
            }

        case 3:
            String time = course.getCourseTime();
            activity.course.setCourseTime(time);
            DensityUtil.setTextValue(time, activity.timeView);
            return;

        case 4:
            String grade = course.getCourseGrade();
            String subject = course.getCourseSubject();
            activity.course.setCourseGrade(grade);
            activity.course.setCourseSubject(subject);
            DensityUtil.setTextValue((new StringBuilder(String.valueOf(grade))).append("/").append(subject).toString(), activity.gradeView);
            return;

        case 5:
            String divide = course.getCourseDivided();
            activity.course.setCourseDivided(divide);
            DensityUtil.setTextValue((new StringBuilder(String.valueOf(divide))).append("\u5C0F\u65F6").toString(), activity.divideView);
            // falls through: the school and audition values are refreshed as well
	    case 8:
	        String orgschool = course.getCourseOrgschool();
	        activity.course.setCourseOrgschool(orgschool);
	        // When setTextValue returns false the label gets a fixed placeholder, but the stored
	        // orgschool keeps the value received. CourseMoreSaveCallback stores an empty string in
	        // that case instead.
	        boolean isPeace = DensityUtil.setTextValue(orgschool, activity.schoolView);
	        if (!isPeace)
	        {
	            activity.schoolView.setText("\u65E0");
	        }
	        break;

        case 6:
            String count = course.getCourseCount();
            activity.course.setCourseCount(count);
            activity.countView.setText((new StringBuilder(String.valueOf(count))).append("\u5C0F\u65F6").toString());
            return;

        case 7:
            // Code 7 updates no label and leaves the switch only to store the audition flag.
            break;

        default:
            // Unknown codes return before the audition value is stored.
            return;
        }
        // Reached only from codes 5, 7 and 8.
        String audition = course.getCourseCanAudition();
        activity.course.setCourseCanAudition(audition);
    }
}

/*
 * Applies the server's answer to a course edit, chosen by the request code the callback was built
 * with. Code 4 saves a plan, 16 removes a plan and 17 removes a plan image. Every other code
 * parses the reply as a whole Course, stores it on the activity and copies the one edited field
 * into the model and its label. A non-zero res only dismisses the loading dialog.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Course;
import com.rennonix.model.Result;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CourseMoreSaveCallback implements ResultCallback {
    final CourseMoreActivity activity;
    /**
     * Each value matches a field code used by the CourseMore listeners, for example 22 for the
     * begin date, 21 for the campus and 17 for an image delete.
     */
    private final int requestCode;

    CourseMoreSaveCallback(CourseMoreActivity courseMoreActivity, int saveCode)
    {
        activity = courseMoreActivity;
        requestCode = saveCode;
    }

    @Override
    public final void onResult(Result result)
    {
        // Dismissed before res is checked, so the dialog closes on success and on error.
        activity.loadingDialog.dismiss();
        // res is parsed as a number, and a non-numeric value throws NumberFormatException out of
        // this callback.
        if (Integer.parseInt(result.getRes()) == 0) {
            Course course;
            if (requestCode == 4) {
                try {
                    String info = result.getInfo();
                    JSONObject json = new JSONObject(info);
                    String planId = json.getString("planId");
                    String courseId = json.getString("courseId");
                    // planNum tells an edit from an add. Below planList.size() it is an existing
                    // slot, which is replaced by selectedPlan; at or past the size the plan is
                    // new, takes the planId from the reply and is appended. With 3 plans, planNum
                    // 1 replaces the second plan and planNum 3 appends a fourth.
                    if (activity.planNum < activity.planList.size())
                    {
                        activity.planList.remove(activity.planNum);
                        activity.planList.add(activity.planNum, activity.selectedPlan);
                    } else
                    if (activity.planNum >= activity.planList.size())
                    {
                        activity.selectedPlan.setPlanId(planId);
                        // The course id is taken from the reply only while the course has none.
                        if (activity.course.getCourseId() == null || activity.course.getCourseId().length() == 0)
                        {
                            activity.course.setCourseId(courseId);
                        }
                        activity.planList.add(activity.selectedPlan);
                    }
                    // The list is redrawn only after a successful parse; the return keeps code 4
                    // out of the checks below.
                    activity.planAdapter.notifyDataSetChanged();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == 16)
            {
                // Relies on planNum still pointing at the plan that was chosen for deletion when
                // the reply arrives.
                activity.planList.remove(activity.planNum);
                activity.planAdapter.notifyDataSetChanged();
                return;
            } else
            if (requestCode == 17)
            {
                // selectedPlanIndex was set by CourseMoreHandler when it sent the delete.
                activity.plansImgList.remove(activity.selectedPlanIndex);
                activity.planImgAdapter.notifyDataSetChanged();
                return;
            } else
            {
                // For every other code the reply is the whole course, and it replaces
                // activity.course outright. From here course and activity.course are the same
                // object, so each setter below writes back a value it has just read.
                course = JSON.parseObject(result.getInfo(), Course.class);
                activity.course = course;
                String title;
                boolean isPeace;
                String location;
                String time;
                String price;
                if (activity.course.getCourseId() == null || activity.course.getCourseId().length() == 0)
                {
                    activity.course.setCourseId(course.getCourseId());
                }
                switch (requestCode)
                {
                case 1:
                    title = course.getCourseTitle();
                    activity.course.setCourseTitle(title);
                    activity.courseTitleText.setText(title);
                    return;

                case 2:
                    price = course.getCoursePrice();
                    // The negotiable flag is parsed as an int. Value 2 shows a fixed label instead
                    // of the amount; any other value shows the price with a fixed suffix, so 150
                    // becomes "150" plus that suffix.
                    int i = Integer.parseInt(course.getCoursePriceNegotiable());
                    activity.course.setCoursePrice(price);
                    activity.course.setCoursePriceNegotiable((new StringBuilder(String.valueOf(i))).toString());
                    if (i == 2)
                    {
                        DensityUtil.setTextValue("\u9762\u8BAE", activity.priceText);
                        return;
                    } else
                    {
                        DensityUtil.setTextValue((new StringBuilder(String.valueOf(price))).append("\u5143/\u6B21").toString(), activity.priceText);
                        return;
                    }

                case 3:
                    time = course.getCourseTime();
                    activity.course.setCourseTime(time);
                    activity.timeText.setText(time);
                    return;

                case 20:
                    // The audition flag is stored, but no label is updated for it here.
                    String audition = course.getCourseCanAudition();
                    activity.course.setCourseCanAudition(audition);
                    return;

                case 10:
                    location = course.getCourseLocation();
                    activity.course.setCourseLocation(location);
                    DensityUtil.setTextValue(location, activity.locationText);
                    return;

                case 8:
                    String scopemin = course.getCoursePeopleScopeMin();
                    String scopemax = course.getCoursePeopleScopeMax();
                    activity.course.setCoursePeopleScopeMin(scopemin);
                    activity.course.setCoursePeopleScopeMax(scopemax);
                    // Min and max are joined with "-" and a fixed suffix, so 2 and 5 give "2-5"
                    // plus the suffix.
                    DensityUtil.setTextValue((new StringBuilder(String.valueOf(scopemin))).append("-").append(scopemax).append("\u4EBA").toString(), activity.peopleScopeText);
                    return;

                case 6:
                    String count = course.getCourseCount();
                    activity.course.setCourseCount(count);
                    activity.countText.setText((new StringBuilder(String.valueOf(count))).append("\u6B21").toString());
                    return;

                case 7:
                    String hours = course.getCourseEveryTime();
                    activity.course.setCourseEveryTime(hours);
                    activity.hoursText.setText((new StringBuilder(String.valueOf(hours))).append("\u5C0F\u65F6").toString());
                    return;

                case 5:
                    String grade = course.getCourseGrade();
                    String subject = course.getCourseSubject();
                    String opt = (new StringBuilder(String.valueOf(grade))).append("/").append(subject).toString();
                    activity.gradeText.setText(opt);
                    activity.course.setCourseGrade(grade);
                    activity.course.setCourseSubject(subject);
                    return;

                case 9:
                    // The commission picked under code 9 comes back in the courseDivided field.
                    String commission = course.getCourseDivided();
                    activity.course.setCourseDivided(commission);
                    DensityUtil.setTextValue((new StringBuilder()).append(commission).append("\u5C0F\u65F6").toString(), activity.dividedText);
                    return;

                case 11:
                    String material = course.getCourseMaterial();
                    activity.course.setCourseMaterial(material);
                    DensityUtil.setTextValue(material, activity.materialText);
                    return;

                case 12:
                    String requirement = course.getCourseRequirement();
                    activity.course.setCourseRequirement(requirement);
                    // The requirement, a range such as the "30-50" built by
                    // CourseMoreRangeListener, is shown after a fixed prefix.
                    DensityUtil.setTextValue((new StringBuilder("\u6700\u8FD1\u4E00\u6B21\u8003\u8BD5\u6210\u7EE9")).append(requirement).toString(), activity.requirementText);
                    return;

                case 21:
                    String school = course.getCourseOrgschool();
                    // setTextValue reports through its boolean whether the label took the value.
                    // When it is false, the campus is stored as empty and the label gets a fixed
                    // placeholder; otherwise both take the school from the reply.
                    isPeace = DensityUtil.setTextValue(school, activity.orgSchoolText);
                    if (!isPeace)
                    {
                        activity.course.setCourseOrgschool("");
                        activity.orgSchoolText.setText("\u65E0");
                        return;
                    } else
                    {
                        activity.course.setCourseOrgschool(school);
                        activity.orgSchoolText.setText(school);
                        return;
                    }

                case 22:
                    // The label shows the begin time as the server returns it, not the string that
                    // CourseMoreDateListener built.
                    String beginTime = course.getCourseBeginTime();
                    activity.course.setCourseBeginTime(beginTime);
                    activity.beginTimeText.setText(beginTime);
                    return;
                }
            }
        }
    }
}

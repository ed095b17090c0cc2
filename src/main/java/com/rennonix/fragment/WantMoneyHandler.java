/*
 * Handler that turns course list actions into work on WantMoneyFragemnt, using msg.arg1 as the
 * course position. Case 1 sends a TD003 request with the course's id. Case 2 fills shareData for
 * that course and shows the share dialog. Case 3 sends a TU003 request with the course state
 * switched. The request cases reuse the fragment's params map and clear it first, and they pass
 * the position on so the result can update that row.
 */
package com.rennonix.fragment;

import android.os.Handler;
import android.os.Message;

import com.rennonix.model.Course;

public final class WantMoneyHandler extends Handler {

    public WantMoneyHandler(WantMoneyFragemnt fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                fragment.params.clear();
                Course deletedCourse = fragment.courses.get(msg.arg1);
                fragment.params.put("courseid", deletedCourse.getCourseId());
                fragment.sendTask(fragment.params, "TD003", msg.arg1);
                break;
            case 2:
                int position = msg.arg1;
                // An out-of-range position ends the share case without touching shareData.
                if (position < 0 || position >= fragment.courses.size()) {
                    return;
                }
                Course course = fragment.courses.get(position);
                // The share image is the user's icon, not an image of the course.
                fragment.shareData.setImageUrl(fragment.user.getIcon());
                StringBuilder messageBuilder = new StringBuilder();
                // For example, grade "Grade 3", subject "Math", title "Fractions" and surname "Li"
                // give "Grade 3/Math Fractions Li老师新课推荐", which is used as site, text and title.
                messageBuilder.append(course.getCourseGrade()).append("/").append(course.getCourseSubject())
                        .append(" ").append(course.getCourseTitle()).append(" ").append(fragment.user.getXing())
                        .append("老师新课推荐");
                fragment.shareData.setSite(messageBuilder.toString());
                fragment.shareData.setSiteUrl(course.getCourseShareUrl());
                fragment.shareData.setText(messageBuilder.toString());
                fragment.shareData.setTitle(messageBuilder.toString());
                fragment.shareData.setTitleUrl(course.getCourseShareUrl());
                fragment.shareData.setUrl(course.getCourseShareUrl());
                fragment.shareDialog.show();
                break;
            case 3:
                fragment.params.clear();
                Course toggledCourse = fragment.courses.get(msg.arg1);
                fragment.params.put("courseid", toggledCourse.getCourseId());
                String courseState = toggledCourse.getCourseState();
                // Swaps state 1 and 2; any other state is sent unchanged.
                if (courseState.equals("1")) {
                    courseState = "2";
                } else if (courseState.equals("2")) {
                    courseState = "1";
                }
                fragment.params.put("coursestate", courseState);
                fragment.params.put("coursetype", toggledCourse.getCourseType());
                fragment.sendTask(fragment.params, "TU003", msg.arg1);
                break;
            default:
                break;
        }
    }

    private final WantMoneyFragemnt fragment;

}

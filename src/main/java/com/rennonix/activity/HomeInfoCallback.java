/*
 * Applies the home-summary response to TheHomePageActivity: progress bar, school label, income
 * notice, and a line describing the next lesson. The loading dialog is dismissed before anything
 * else, so it closes even for failure codes. Only res 0 updates the views; it also records
 * lastStartTime and, after the JSON work whether or not it failed, binds the chat service when
 * xxService is still null. The lesson time is parsed from courseTableTime and rendered as a
 * weekday label plus hour and zero-padded minute.
 */
package com.rennonix.activity;

import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.CourseTable;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class HomeInfoCallback implements ResultCallback {
    final TheHomePageActivity activity;

    HomeInfoCallback(TheHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        String weekName = null;
        String courseTimeText = null;
        activity.loadingDialog.dismiss();
        // res must be numeric, since parseInt throws on any other text.
        if (Integer.parseInt(result.getRes()) == 0) {
            activity.lastStartTime = new Date(System.currentTimeMillis());
            try {
                JSONObject json = new JSONObject(result.getInfo());
                String studentNumber = json.optString("studentNumber");
                String lastCourseTableData = json.optString("lastCourseTableData");
                String dataValue = json.optString("personalDataIntegrity");
                // The integrity value is parsed as an int and set as progress unchanged; an empty
                // value leaves the bar as it was.
                if (TheHomePageActivity.isNotEmpty(dataValue)) {
                    int value = Integer.parseInt(dataValue);
                    activity.progressBar.setProgress(value);
                }
                DensityUtil.setText(studentNumber, (TextView) activity.schoolNameView);
                Log.i("TAG_INFO", "---------" + json.toString());
                // recentIncome stays on the activity; when non-empty it is shown inside the income
                // sentence, otherwise a no-income message is shown.
                activity.recentIncome = json.optString("money");
                if (TheHomePageActivity.isNotEmpty(activity.recentIncome)) {
                    activity.notificationView.setText("最近收取课时费" + activity.recentIncome + "元");
                } else {
                    activity.notificationView.setText("您还未有课时费收入");
                }
                if (TheHomePageActivity.isNotEmpty(lastCourseTableData)) {
                    // fastjson maps the nested JSON string onto CourseTable and the result is kept
                    // on the activity, while an empty value clears courseTable instead.
                    activity.courseTable = JSON.parseObject(lastCourseTableData, CourseTable.class);
                    String timeText = activity.courseTable.getCourseTableTime();
                    if (TheHomePageActivity.isNotEmpty(timeText)) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = format.parse(timeText);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                        // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so case 1 gives
                        // the Sunday label and case 7 the Saturday label.
                        switch (weekDay) {
                            case 1:
                                weekName = "周日";
                                break;
                            case 2:
                                weekName = "周一";
                                break;
                            case 3:
                                weekName = "周二";
                                break;
                            case 4:
                                weekName = "周三";
                                break;
                            case 5:
                                weekName = "周四";
                                break;
                            case 6:
                                weekName = "周五";
                                break;
                            case 7:
                                weekName = "周六";
                                break;
                        }
                        // Only the minute is padded: hour 9, minute 5 gives "9:05", while hour 14,
                        // minute 30 gives "14:30".
                        if (minute < 10) {
                            courseTimeText = new StringBuilder(String.valueOf(weekName)).append(" ").append(hour).append(":0").append(minute).toString();
                        } else {
                            courseTimeText = new StringBuilder(String.valueOf(weekName)).append(" ").append(hour).append(":").append(minute).toString();
                        }
                    }
                    // courseTimeText stays null when courseTableTime is empty, which falls through
                    // to the no-lesson text even though a course table exists.
                    if (activity.courseTable != null && courseTimeText != null) {
                        String courseDisplayText = new StringBuilder(String.valueOf(activity.courseTable.getCourseTableStuName())).append(" ").append(courseTimeText).append(" 有课").toString();
                        activity.friendRequestView.setText(courseDisplayText);
                    } else {
                        activity.friendRequestView.setText("未来您没有课程安排");
                    }
                } else {
                    activity.friendRequestView.setText("未来您没有课程安排");
                    activity.courseTable = null;
                }
            } catch (JSONException e) {
                // A JSON or date-format error is only logged; views set before the failure keep
                // their new values and the service binding below still runs.
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (activity.xxService == null) {
                activity.bindXxService();
            }
        }
    }
}

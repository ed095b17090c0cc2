/*
 * Lets the user pick repeating weekdays and a start time for a course and returns them as one
 * formatted string. initViews builds seven TimeWeek entries and zero-padded hour and minute
 * labels, and marks the days found in the incoming coursetime text. initData wires the wheels and
 * list and sets the wheels from that text or the current clock. The same weeks list goes to both
 * the adapter and the item click listener, and submitTime reads its states to build the result.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.adapter.TimeWeekAdapter;
import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.WeekItemClickListener;
import com.rennonix.model.TimeWeek;
import com.rennonix.wheel.widget.ArrayWheelAdapter;
import com.rennonix.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CourseTimeActivity extends BaseActivity {

    private TextView titleView, backView;
    private Button saveButton;
    private ListView repeatList;
    WheelView hourWheel, minuteWheel;
    ArrayWheelAdapter hourAdapter, minuteAdapter;

    /**
     * Seven days starting with 日; state 1 marks a selected day and 0 an unselected one.
     */
    List<TimeWeek> weeks;
    private String[] hours;
    private String[] minutes;
    private TimeWeekAdapter weekAdapter;
    /**
     * Every run of two or more digits found in the incoming time text, in order.
     */
    private List<Integer> parsedNumbers;
    private String courseTime;
    private Calendar calendar;
    private boolean dirty = false;

    private LinearLayout repeatRow;
    private ClickHandler clickListener = new CourseTimeClickListener(this, this);

    /**
     * Wheels show seven rows and wrap around; mode 1 sets the left-right alignment to false, mode
     * 2 to true, and any other mode leaves it.
     */
    private static void setupWheel(int alignMode, WheelView wheel, ArrayWheelAdapter adapter) {
        wheel.setAdapter(adapter);
        wheel.setVisibleItems(7);
        wheel.setCyclic(true);
        switch (alignMode) {
            case 1:
                wheel.setAlignmentLR(false);
                break;
            case 2:
                wheel.setAlignmentLR(true);
                break;
            default:
                break;
        }
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    /**
     * 拼出“每周(…)  时:分”格式的上课时间并返回
     */
    static void submitTime(CourseTimeActivity activity) {
        // Example: 一 and 三 selected with the wheels on 08 and 30 gives 每周(一,三)  08:30, with two
        // spaces before the time. Days join in list order, so 日 comes first when selected; with no
        // day selected a toast shows and the screen stays open.
        StringBuilder builder = new StringBuilder();
        if (activity.weeks.size() > 0) {
            builder.append("每周(");
            int selected = 0;
            for (int i = 0; i < activity.weeks.size(); i++) {
                TimeWeek week = activity.weeks.get(i);
                if (week.getState() == 1) {
                    if (selected > 0) {
                        builder.append(",");
                    }
                    builder.append(week.getName());
                    selected++;
                }
            }
            if (selected == 0) {
                activity.showToast("请选择重复时间");
                return;
            }
            builder.append(")  ");
        }
        // Wheel indexes map straight to padded labels, so the result always has a two-digit hour
        // and minute.
        String hour = activity.hourAdapter.getItem(activity.hourWheel.getCurrentItem());
        String minute = activity.minuteAdapter.getItem(activity.minuteWheel.getCurrentItem());
        StringBuilder timeBuilder = builder.append(hour).append(":").append(minute);
        Intent intent = new Intent();
        intent.putExtra("coursetime", timeBuilder.toString());
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Each slot gets its index as text padded to two digits, so 5 becomes 05 and 12 stays 12; char
     * plus String concatenates rather than adds.
     */
    private static void fillNumbers(String[] array) {
        for (int i = 0; i < array.length; i++)
            if (i < 10)
                array[i] = '0' + (String.valueOf(i));
            else
                array[i] = String.valueOf(i);
    }

    private void parseCourseTime(String courseTime) {
        // Null, empty and 无 mean no time is set, leaving all days unselected and no numbers
        // parsed.
        if (courseTime == null || courseTime.length() == 0 || courseTime.equals("无"))
            return;
        // Any other value must contain ( and ); the text between the first of each is split on
        // commas, and each name equal to a day marks that day selected.
        String weekPart = courseTime.subSequence(courseTime.indexOf("(") + 1, courseTime.indexOf(")")).toString();
        String[] weekName = weekPart.split(",");

        for (int i = 0; i < weekName.length; i++)
            for (int j = 0; j < weeks.size(); j++)
                if (weekName[i].equals(weeks.get(j).getName()))
                    weeks.get(j).setState(1);

        // \d* also matches empty runs, so only groups longer than one character are kept. From
        // 每周(一)  08:30 this collects 8 and 30, while single digits such as those in 8:5 are
        // skipped.
        Pattern pattern = Pattern.compile("\\d*");
        Matcher matcher = pattern.matcher(courseTime);

        while (matcher.find()) {
            String group = matcher.group();
            if (group != null && group.length() > 1) {
                int num = Integer.parseInt(group);
                parsedNumbers.add(num);
            }
        }
    }

    @Override
    public final void initViews() {
        backView = (TextView) findViewById(R.id.nav_back);
        titleView = (TextView) findViewById(R.id.nav_title);
        saveButton = (Button) findViewById(R.id.nav_button);
        repeatList = (ListView) findViewById(R.id.coursetime_repeat_listview);
        repeatRow = (LinearLayout) findViewById(R.id.coursetime_repeat_layout);
        hours = new String[24];
        minutes = new String[60];
        fillNumbers(hours);
        fillNumbers(minutes);
        hourWheel = (WheelView) findViewById(R.id.coursetime_hours_wheel);
        minuteWheel = (WheelView) findViewById(R.id.coursetime_minute_wheel);
        hourAdapter = new ArrayWheelAdapter<String>(hours, (byte) 0);
        minuteAdapter = new ArrayWheelAdapter<String>(minutes, (byte) 0);
        weeks = new ArrayList<TimeWeek>();
        weeks.add(new TimeWeek("日", 0));
        weeks.add(new TimeWeek("一", 0));
        weeks.add(new TimeWeek("二", 0));
        weeks.add(new TimeWeek("三", 0));
        weeks.add(new TimeWeek("四", 0));
        weeks.add(new TimeWeek("五", 0));
        weeks.add(new TimeWeek("六", 0));
        // The launching intent must carry a Bundle under coursetime holding a coursetime string.
        courseTime = getIntent().getBundleExtra("coursetime").getString("coursetime");
        parsedNumbers = new ArrayList<Integer>();
        parseCourseTime(courseTime);
        weekAdapter = new TimeWeekAdapter(this, weeks);
        calendar = Calendar.getInstance();
    }

    @Override
    public final void initData() {
        backView.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        titleView.setText("上课时间");
        saveButton.setText("完成");
        saveButton.setTextColor(Color.parseColor("#ffffff"));
        setupWheel(1, hourWheel, hourAdapter);
        setupWheel(2, minuteWheel, minuteAdapter);
        repeatList.setAdapter(weekAdapter);
        repeatList.setOnItemClickListener(new WeekItemClickListener(
                weeks));
        // The lookarounds take up to two digits just before and just after the colon. 08:30 puts
        // the hour wheel on item 8 and the minute wheel on item 30, since index equals label
        // value.
        Pattern hourPattern = Pattern.compile("(\\d{1,2})(?=:)");
        Pattern minutePattern = Pattern.compile("(?<=:)(\\d{1,2})");
        String timeText = courseTime == null ? "" : courseTime;
        Matcher hourMatcher = hourPattern.matcher(timeText);
        Matcher minuteMatcher = minutePattern.matcher(timeText);

        if (hourMatcher.find()) {
            int hourIndex = Integer.parseInt(hourMatcher.group(1));
            hourWheel.setCurrentItem(hourIndex);
        } else {
            // Without a stored time, the wheels start at the current hour of day (0 to 23) and
            // minute, matching the 24- and 60-entry label arrays.
            int hourIndex = calendar.get(Calendar.HOUR_OF_DAY);
            hourWheel.setCurrentItem(hourIndex);
        }

        if (minuteMatcher.find()) {
            int minuteIndex = Integer.parseInt(minuteMatcher.group(1));
            minuteWheel.setCurrentItem(minuteIndex);
        } else {
            int minuteIndex = calendar.get(Calendar.MINUTE);
            minuteWheel.setCurrentItem(minuteIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coursetime);
        super.onCreate(savedInstanceState);
    }

}

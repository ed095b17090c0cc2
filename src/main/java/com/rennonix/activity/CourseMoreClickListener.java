/*
 * Dispatches the buttons and rows of CourseMoreActivity, the 1:N course editor. Most rows either
 * open a picker popup held by the activity or start a child editor with its own request code (1,
 * 3, 4, 10 or 11). Save checks the required fields, copies the plan lists into the course, and
 * returns the course with its position to the caller. Delete asks for confirmation through
 * tipDialog, and DeleteCourseConfirmListener acts on the answer.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.view.ToastHelper;
import com.rennonix.view.WheelPickerPopup;

import java.util.Calendar;

/**
 * 1:N课程的按钮响应
 */
final class CourseMoreClickListener extends ClickHandler {

	final CourseMoreActivity activity;

	CourseMoreClickListener(final CourseMoreActivity activity,
			final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(final View source) {
		super.onClick(source);

		InputMethodManager imm;
		Calendar c;
		Intent startIntent;
		String ctitle, begintime;
		String[] items;
		String[] dateArr;
		Bundle extras;
		switch (source.getId()) {
		case R.id.back_button: // 后退
			activity.saveOrExit();
			break;

		case R.id.save_button: // 保存
			// A failed check only shows a toast, and the course is not returned.
			if (!CourseMoreActivity.checkRequired(activity)) {
				Toast.makeText(activity, "请填写完*号信息", Toast.LENGTH_SHORT).show();
				break;
			}

			Intent ret = new Intent();
			// The text and image plan lists are kept on the activity while editing and are copied
			// into the course only here, just before it is returned.
			activity.course.setCoursePlansTxt(activity.planList);
			activity.course.setCoursePlansImg(activity.plansImgList);
			ret.putExtra("position", activity.position);
			ret.putExtra("course", activity.course);
			activity.setResult(Activity.RESULT_OK, ret);
			activity.finish();

			break;

		case R.id.status_button: // 删除课程
			// Only editMode 2 allows deletion; every other mode shows a message instead.
			if (activity.editMode != 2) {
				activity.showMessageDialog("此课程不可删除");
				break;
			}

			activity.tipDialog.setMessage("确定要删除课程");
			activity.tipDialog.setChoiceListener(new DeleteCourseConfirmListener(this));
			activity.tipDialog.show();
			break;

		case R.id.grade_row: // 课程类型
			activity.priceOptionPicker.showPopup();
			break;

		case R.id.floor_row:
			activity.peoplePicker.showPopup();
			break;

		case R.id.course_price_row: // 课程价格编辑
			CourseMoreActivity.startPriceEditor(activity, CoursePriceActivity.class);
			break;

		case R.id.course_begin_row: // 课程开始时间选择
			// With no saved begin date, the keyboard is hidden and the picker opens on today's
			// month and day. Otherwise the saved value is split on "-" and its second and third
			// parts, read as 1-based month and day, become zero-based indexes, so month 4 day 9
			// opens at indexes 3 and 8.
			begintime = activity.course.getCourseBeginTime();
			if (begintime == null || begintime.length() == 0) {
				imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(source.getWindowToken(), 0);
				c = Calendar.getInstance();
				activity.datePicker.show(0, c.get(Calendar.MONTH),
						(c.get(Calendar.DAY_OF_MONTH) - 1));
			} else {
				dateArr = begintime.split("-");
				c = Calendar.getInstance();
				activity.datePicker.show(0, (Integer.parseInt(dateArr[1]) - 1),
						(Integer.parseInt(dateArr[2]) - 1));
			}
			break;

		case R.id.course_time_row: // 上课时间
			extras = new Bundle();
			extras.putString("coursetime", activity.timeText.getText().toString());
			CourseMoreActivity.startForResult(activity,
					CourseTimeActivity.class, 3, extras, "coursetime");
			break;

		case R.id.course_hours_row: // 每次时长（countPicker 的 tag 7 保存 everytime）
			activity.countPicker.show();
			break;

		case R.id.org_school_row: // 校区
			activity.campusPicker.show();
			
			break;
		case R.id.course_count_row: // 课程次数选择（everyTimePicker 的 tag 6 保存 coursecount）
			activity.everyTimePicker.show();
			break;
		case R.id.class_hours_row:
			String tStr = activity.course.getCourseCount();
			String everyTimeStr = activity.course.getCourseEveryTime();
			if (tStr == null || everyTimeStr == null
					|| everyTimeStr.length() <= 0 || tStr.length() <= 0) {
				new ToastHelper(activity).showToast("请填写课程次数和每次时间");
				break;
			}
			// Both values must be numeric strings. The options run from "0" to count × time, so 10
			// sessions of 2 give 21 options, "0" to "20".
			int count = Integer.parseInt(tStr);
			int time1 = Integer.parseInt(everyTimeStr);
			int totalTime = count * time1 + 1;
			items = new String[totalTime];
			for (int i = 0; i < items.length; i++) {
				items[i] = i + "";
			}
			// Lists longer than 7 use the constructor that takes the extra byte argument; shorter
			// lists use the plain one.
			if (items.length > 7) {
				activity.durationPicker = new WheelPickerPopup(activity, items, (byte) 0);
			} else {
				if (items.length > 20) {
					items = new String[20];
					for (int i = 0; i < items.length; i++) {
						items[i] = i + "";
					}
				}
				activity.durationPicker = new WheelPickerPopup(activity, items);
			}
			activity.durationPicker.selectedIndex = 9;
			// A new picker is built on each tap, so its options follow the current count and time.
			// It reports through the activity's shared selectListener.
			activity.durationPicker
					.setConfirmListener(activity.selectListener);
			activity.durationPicker.show();
			break;

		case R.id.course_location_row: // 上课地点
			extras = new Bundle();
			extras.putString("hand", "上课地点编辑");
			extras.putString("detail", activity.course.getCourseLocation());
			CourseMoreActivity.startForResult(activity,
					CourseAddText.class, 10, extras, "text");
			break;

		case R.id.course_title_row: // 课程标题
			startIntent = new Intent(activity, CourseTitleActivity.class);
			ctitle = "" + activity.courseTitleText.getText();
			startIntent.putExtra("titleStr", ctitle);
			activity.startActivityForResult(startIntent, 1);
			break;

		case R.id.course_audition_toggle: // 试听
			// The audition toggle is submitted at once rather than at save: requestParams is
			// cleared and only audition is passed, "1" when checked and "2" when not, with code
			// 20.
			activity.requestParams.clear();
			if (activity.auditionToggle.isChecked()) {
				activity.requestParams.put("audition", "1");
			} else {
				activity.requestParams.put("audition", "2");
			}
			CourseMoreActivity.submitField(activity,
					activity.requestParams,
					20);
			break;

		case R.id.course_requirement_row: // 教学状态
			activity.scorePicker.showPopup();
			break;

		case R.id.course_material_row: // 教材
			Bundle extras2 = new Bundle();
			extras2.putString("hand", "教材版本编辑");
			extras2.putString("detail", activity.course.getCourseMaterial());
			CourseMoreActivity.startForResult(activity,
					CourseAddText.class, 11, extras2, "text");
			break;

		case R.id.course_more_photo: // 课程计划
			Bundle extras1 = new Bundle();
			extras1.putInt("type", 0);
			// The plan editor is told how many plans already exist through num, and type 0 is
			// passed with it.
			extras1.putInt("num", activity.planList.size());
			CourseMoreActivity.startForResult(activity,
					CourseEditPlansActivity.class, 4, extras1, "coursePlans");
			break;

		default:
			break;
		}
	}
}

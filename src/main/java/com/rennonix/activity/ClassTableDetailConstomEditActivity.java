/*
 * Edits one custom class-table entry and sends it to the server. Text fields come back from child
 * editor screens through onActivityResult, matched by request code. Date and time come from wheel
 * pickers positioned on the values already shown. Repeat weekdays and the remaining-course value
 * come from the one-key-create screen, and up to four photos are picked, cropped and shown as
 * fragments. Confirm checks the four required fields, then submitCourse posts everything, weekday
 * flags and photo files included, as one multipart request; the static reminder helpers share
 * alarmIntent, pi, reminderCalendar and reminderState with the instance and schedule through the
 * AlarmManager fetched in onCreate.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rennonix.data.IntCallback;
import com.rennonix.data.UserSession;
import com.rennonix.fragment.ClassTableEidtPhotoFragment;
import com.rennonix.model.AddClassTable;
import com.rennonix.model.ImageFiles;
import com.rennonix.model.User;
import com.rennonix.util.BitmapUtils;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MediaPopupWindow;
import com.rennonix.view.SinglePicker;
import com.rennonix.view.TwoWheelPicker;
import com.rennonix.view.WheelPickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the click listener for every tappable row and dispatches on view id in onClick.
 */
public class ClassTableDetailConstomEditActivity extends BaseActivity
		implements View.OnClickListener {

	private TextView backView;
	private TextView titleView;
	private Button confirmButton;
	private LinearLayout layoutStudentName, layoutPeriod, layoutKnowledge,
			layoutLocation, layoutDuration, layoutNote;
	private TextView studentNameText, locationText, knowledgeText, note2;
	TextView courseHoursText, classDateText, classTimeText;
	/**
	 * Request codes for the child screens; they must differ from each other and from 1 and 2,
	 * which onActivityResult uses for the photo pick and crop steps, because results are routed
	 * only by this number.
	 */
	private final int requestCodeName = 17;
	private final int requestCodeLocation = 3;
	private final int requestCodeKnowledge = 68;
	private final int requestCodeNote = 5;

	TextView courseTypeText;

	private MediaPopupWindow mMediaPopup;
	private String iconUrl;

	private ImageView ivimage;
	private LinkedList<Integer> listReminder;

	private LinearLayout layoutRepeat;
	private TextView repeatText;

	/**
	 * alarmIntent and pi hold the intent and PendingIntent from the most recent reminder call;
	 * after a repeating schedule pi refers to the last weekday that was set.
	 */
	Intent alarmIntent;
	PendingIntent pi;
	TextView reminderText;
	// 一键排课的起始日期 "{date}起"
	TextView repeatStartText;
	/**
	 * Fetched in onCreate; it must be set before any reminder helper runs.
	 */
	AlarmManager am;

	ToggleButton oneKeyToggle, reminderToogle;
	private final int requestCodeRepeat = 6;
	LinearLayout layoutRepeatOptions, layoutReminderOptions;

	/**
	 * Delivered together with the repeat weekdays by the one-key screen; sent only when the
	 * one-key toggle is on and this is non-null.
	 */
	private String remanentCourse;

	LoadingDialog progressDialog;

	private String userId;
	private String deviceUuid;

	/**
	 * Builds the multipart form from the entry plus activity state (repeatDays, the one-key
	 * toggle, photoFiles) and posts it asynchronously; the loading dialog is shown just before the
	 * post, and the result goes to SaveClassTableResponseHandler.
	 */
	private void submitCourse(AddClassTable addClassTable) {
		progressDialog = LoadingDialog.createLoading(this);
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "https://h5.example/index.php/App/RequestInterface/send/taskid/"
				+ "TN009";
		RequestParams params = new RequestParams();

		params.put("userid", userId);
		params.put("uuid", deviceUuid);
		params.put("coursehours", addClassTable.getCoursehours());
		params.put("courseplace", addClassTable.getCourseplace());
		params.put("coursetime", addClassTable.getCoursetime());
		params.put("knowledge", addClassTable.getKnowledge());
		params.put("note", addClassTable.getNote());

		// Each chosen weekday becomes a key whose value is its own index, 0 for Sunday: with
		// Monday and Wednesday chosen the form gets week[1]=1 and week[3]=3. No weekday keys are
		// sent if the repeat screen never returned.
		if (repeatDays != null) {
			for (int i = 0; i < repeatDays.length; i++) {
				if (repeatDays[i]) {
					params.put("week[" + i + "]", i);
					Log.i("week", "onekeycreate-" + i);
				}
			}
		}

		// Both conditions are needed: with the toggle on but no remaining-course value from the
		// repeat screen, the flag is sent as 0.
		if (oneKeyToggle.isChecked() && remanentCourse != null) {
			params.put("onekeycreate", "1");
			params.put("remanentcourse", remanentCourse);
			Log.i("remanentcourse", "onekeycreate-" + remanentCourse);
		} else {
			params.put("onekeycreate", "0");
		}

		// Photos are sent as files read from their stored paths, not as the in-memory JPEG bytes;
		// a file that cannot be found is logged and skipped while the others keep their original
		// index, so the img keys can have gaps.
		if (photoFiles.size() > 0) {

			for (int i = 0; i < photoFiles.size(); i++) {
				File file = new File(photoFiles.get(i).getImagefile());
				try {
					params.put("img[" + i + "]", file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

		params.put("studentname", addClassTable.getStudentname());
		progressDialog.show();
		client.post(url, params, new SaveClassTableResponseHandler(this));
	}

	/**
	 * Encodes at JPEG quality 100 and returns the whole buffer; used to keep a byte copy of each
	 * picked photo in its ImageFiles.
	 */
	public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

		final byte bytes[] = output.toByteArray();
		return bytes;
	}

	// 设置一次性的上课提醒
	static void scheduleReminder(ClassTableDetailConstomEditActivity activity,
			Calendar calendar) {
		// Builds a fresh alarm intent from ClassTableDetailEditActivity.clockIntent for dateText,
		// and schedules nothing when the class time text is empty. The PendingIntent uses request
		// code 7, outside the 0 to 6 used per weekday by the repeating helper, with
		// FLAG_UPDATE_CURRENT, so a later call replaces the earlier alarm and its extras instead
		// of adding a second one.
		if (activity.alarmIntent != null) {
			activity.alarmIntent = null;
		}
		activity.alarmIntent = ClassTableDetailEditActivity.clockIntent(activity, activity.dateText);
		if (!activity.classTimeText.getText().toString().equals("")) {
			Bundle bundle = new Bundle();
			bundle.putString("time", "您有一个上课提醒  "
					+ activity.classTimeText.getText().toString());
			activity.alarmIntent.putExtras(bundle);
			activity.pi = PendingIntent.getBroadcast(activity, 7,
					activity.alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			activity.am.set(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), activity.pi);
		}
	}

	// 按所选的星期设置重复的上课提醒
	static void scheduleRepeatingReminder(
			ClassTableDetailConstomEditActivity activity) {
		// Schedules one weekly alarm per chosen weekday. Unlike the one-shot helper, the time
		// extra is attached only when the time text is non-empty, but alarms are scheduled either
		// way. With reminderState 0 the base time is reset to one hour before the class; otherwise
		// the reminderCalendar set elsewhere is kept.
		if (activity.alarmIntent != null) {
			activity.alarmIntent = null;
		}
		activity.alarmIntent = ClassTableDetailEditActivity.clockIntent(activity, activity.dateText);
		if (!activity.classTimeText.getText().toString().equals("")) {
			Bundle bundle = new Bundle();
			bundle.putString("time", "您有一个上课提醒"
					+ activity.classTimeText.getText().toString());
			activity.alarmIntent.putExtras(bundle);
		}
		// classDay is built from the date and time texts and supplies the weekday from which the
		// offsets below are counted.
		Calendar classDay = ClassTableDetailEditActivity.classDay(activity.classDateText, activity.classTimeText);
		if (activity.reminderState == 0) {
			// 未选提前时间：提前一小时
			activity.reminderCalendar = (Calendar) classDay.clone();
			activity.reminderCalendar.add(Calendar.HOUR, -1);
		}
		if (activity.repeatDays != null) {
			for (int i = 0; i < activity.repeatDays.length; i++) {
				if (activity.repeatDays[i]) {
					// 上课日当天或之后的第一个星期 i（0 为周日），每天一个 PendingIntent
					Calendar start = (Calendar) activity.reminderCalendar.clone();
					// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so (i + 8 - dayOfWeek) % 7
					// is the number of days forward to weekday i. Example: a class on Wednesday
					// (4) with i = 1 (Monday) gives (1 + 8 - 4) % 7 = 5, Wednesday plus five days;
					// i = 3 gives 0, the class day itself.
					start.add(Calendar.DATE, (i + 8 - classDay.get(Calendar.DAY_OF_WEEK)) % 7);
					// Request code i gives each weekday its own PendingIntent; with one shared
					// code each pass of the loop would replace the previous weekday's alarm.
					activity.pi = PendingIntent.getBroadcast(activity, i,
							activity.alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					// 604800000 ms is 7 × 24 × 3600 × 1000, one week between repeats.
					activity.am.setRepeating(AlarmManager.RTC_WAKEUP,
							start.getTimeInMillis(),
							604800000L, activity.pi);
				}
			}
		}
	}

	/**
	 * Setting 1 tells scheduleRepeatingReminder to keep reminderCalendar rather than reset it to
	 * one hour before the class.
	 */
	static void markReminderSet(ClassTableDetailConstomEditActivity activity) {
		activity.reminderState = 1;
	}

	/**
	 * Cancellation is delegated to ClassTableDetailEditActivity.cancelAlarms with the same
	 * dateText used when building the alarm intents.
	 */
	static void cancelReminder(ClassTableDetailConstomEditActivity activity) {
		ClassTableDetailEditActivity.cancelAlarms(activity, activity.dateText);
	}

	private LinearLayout layoutPhotoList;

	/**
	 * Photos picked so far, in pick order; created in initViews, so onActivityResult and
	 * submitCourse rely on initViews having run.
	 */
	List<ImageFiles> photoFiles;
	private ClassTableEidtPhotoFragment classTableEidtPhotoFragment;

	/**
	 * Shows the add-photo image while fewer than four photos are held and hides it at exactly
	 * four; any other size leaves its visibility unchanged.
	 */
	final void refreshPhotoButton() {
		if (photoFiles.size() < 4) {
			ivimage.setVisibility(View.VISIBLE);
		} else if (photoFiles.size() == 4) {
			ivimage.setVisibility(View.GONE);
		}
	}

	/**
	 * Incremented on each added photo, so every ImageFiles in this activity instance gets a
	 * different index.
	 */
	private int photoIndex = 0;
	private WheelPickerDialog datePicker;

	/**
	 * Weekday labels indexed like repeatDays, 0 for Sunday through 6 for Saturday.
	 */
	private String[] wheelNum = { "日", "一", "二", "三", "四", "五", "六" };

	private TwoWheelPicker timePicker;
	// 日期选择从今年起三年
	String[] years = { String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1),
			String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 2) };

	/**
	 * Filled with zero-padded strings in initViews: months and days start at 01, hours and minutes
	 * at 00.
	 */
	String[] months = new String[12];
	String[] days = new String[31];
	String[] hours = new String[24];
	String[] minutes = new String[60];

	private String[] periodNums = { "1", "2", "3", "4", "5" };
	private String[] durationNums = { "10分钟", "20分钟", "30分钟", "40分钟",
			"50分钟", "1小时", "1.5小时", "2小时" };

	/**
	 * Date and time the wheels are positioned on; reset from the shown texts when the date row is
	 * tapped, otherwise it keeps the moment the activity was created.
	 */
	private Calendar date = Calendar.getInstance();
	private SinglePicker periodPicker;

	private SinglePicker durationPicker;

	int pendingIndex;

	/**
	 * 找到当前时间对应的各wheel指示器的position
	 * 
	 * @return position[]
	 */
	private int[] findCurrentDateTimeIndexes() {
		// Linear search of each wheel array for the matching field of date, parsing the padded
		// strings, so "03" matches month 3 (Calendar.MONTH 2 plus 1) at index 2. Slots are year,
		// month, day, hour and minute; a value that is not found leaves 0, so a year outside the
		// three listed puts the year wheel on the current year.
		int[] positions = new int[5];

		// years[]
		for (int p = 0; p < years.length; p++) {
			if (Integer.parseInt(years[p]) == date.get(Calendar.YEAR)) {
				positions[0] = p;
				break;
			}
		}

		// months[]
		for (int p = 0; p < months.length; p++) {
			if (Integer.parseInt(months[p]) == date.get(Calendar.MONTH) + 1) {
				positions[1] = p;
				break;
			}
		}

		for (int p = 0; p < days.length; p++) {
			if (Integer.parseInt(days[p]) == date.get(Calendar.DAY_OF_MONTH)) {
				positions[2] = p;
				break;
			}
		}

		// hours 24小时
		for (int p = 0; p < hours.length; p++) {
			if (Integer.parseInt(hours[p]) == date.get(Calendar.HOUR_OF_DAY)) {
				positions[3] = p;
				break;
			}
		}

		// minutes 60分钟
		for (int p = 0; p < minutes.length; p++) {
			if (Integer.parseInt(minutes[p]) == date.get(Calendar.MINUTE)) {
				positions[4] = p;
				break;
			}
		}

		return positions;
	}

	/**
	 * Fills the wheel arrays before creating the pickers that take them, binds views and
	 * listeners, hides the repeat and reminder option panels, and reads the user id and uuid that
	 * submitCourse sends from the saved session.
	 */
	@Override
	public final void initViews() {
		photoFiles = new ArrayList<ImageFiles>();

		for (int i = 0; i < 12; i++) {
			// Months and days are one-based, so i <= 8 pads the values 1 to 9: i = 8 gives "09",
			// and i = 9 gives "10".
			if (i <= 8) {
				months[i] = "0" + (i + 1);
			} else {
				months[i] = (i + 1) + "";
			}
		}

		for (int i = 0; i < 31; i++) {
			if (i <= 8) {
				days[i] = "0" + (i + 1);
			} else {
				days[i] = (i + 1) + "";
			}
		}

		for (int i = 0; i < 24; i++) {
			// Hours and minutes are zero-based, so the padding limit is i <= 9: i = 9 gives "09".
			if (i <= 9) {
				hours[i] = "0" + i;
			} else {
				hours[i] = i + "";
			}
		}

		for (int i = 0; i < 60; i++) {
			if (i <= 9) {
				minutes[i] = "0" + i;
			} else {
				minutes[i] = i + "";
			}
		}

		datePicker = new WheelPickerDialog(this, years, months, days);

		timePicker = new TwoWheelPicker(this, hours, minutes);
		periodPicker = new SinglePicker(this, periodNums,
				new HoursSelectListener(this));
		durationPicker = new SinglePicker(this, durationNums,
				new CustomReminderListener(this));

		courseTypeText = (TextView) findViewById(R.id.course_type_text);// 课程类型

		backView = (TextView) findViewById(R.id.adjust_back_tv);
		confirmButton = (Button) findViewById(R.id.confirmBtn);

		titleView = (TextView) findViewById(R.id.navaction_tv);
		knowledgeText = (TextView) findViewById(R.id.knowledge_text);
		classDateText = (TextView) findViewById(R.id.class_course_date_text);
		classDateText.setOnClickListener(this);
		classTimeText = (TextView) findViewById(R.id.class_course_time_text);
		classTimeText.setOnClickListener(this);
		note2 = (TextView) findViewById(R.id.note_text2);

		ivimage = (ImageView) findViewById(R.id.adjust_info_image);
		layoutPhotoList = (LinearLayout) findViewById(R.id.layout_photo_list);
		ivimage.setOnClickListener(this);
		mMediaPopup = new MediaPopupWindow(this);

		layoutDuration = (LinearLayout) findViewById(R.id.layout_duration);
		layoutDuration.setOnClickListener(this);
		repeatText = (TextView) findViewById(R.id.repeat_text);

		oneKeyToggle = (ToggleButton) findViewById(R.id.onekey_toggle);
		reminderToogle = (ToggleButton) findViewById(R.id.layout_reminder_toggle);
		studentNameText = (TextView) findViewById(R.id.student_name_text);
		courseHoursText = (TextView) findViewById(R.id.course_hours_text);
		reminderText = (TextView) findViewById(R.id.reminder_text);

		layoutStudentName = (LinearLayout) findViewById(R.id.layout_student_name);
		layoutStudentName.setOnClickListener(this);

		layoutPeriod = (LinearLayout) findViewById(R.id.layout_period);
		layoutPeriod.setOnClickListener(this);
		layoutKnowledge = (LinearLayout) findViewById(R.id.layout_knowledge);
		layoutKnowledge.setOnClickListener(this);
		layoutNote = (LinearLayout) findViewById(R.id.layout_note);
		layoutNote.setOnClickListener(this);

		layoutLocation = (LinearLayout) findViewById(R.id.layout_course_location);
		layoutRepeat = (LinearLayout) findViewById(R.id.layout_repeat);
		layoutRepeat.setOnClickListener(this);
		layoutLocation.setOnClickListener(this);
		locationText = (TextView) findViewById(R.id.class_course_location_text);
		titleView.setText("课程表编辑");
		confirmButton.setText("完成");
		confirmButton.setTextColor(Color.WHITE);

		oneKeyToggle.setOnClickListener(this);
		backView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		layoutRepeatOptions = (LinearLayout) findViewById(R.id.layout_repeat_options);
		repeatStartText = (TextView) findViewById(R.id.repeat_start_text);
		layoutReminderOptions = (LinearLayout) findViewById(R.id.layout_reminder_options);

		// Both option panels start hidden, and the toggle listeners are attached next.
		layoutRepeatOptions.setVisibility(View.GONE);
		layoutReminderOptions.setVisibility(View.GONE);

		reminderToogle.setOnCheckedChangeListener(new SectionToggleListener(
				this));
		oneKeyToggle
				.setOnCheckedChangeListener(new CustomStartTimeListener(this));

		// The session and its user are read without null checks, so a saved login is required
		// before this screen opens.
		UserSession session = UserSession
				.loadSession(ClassTableDetailConstomEditActivity.this);
		User user = session.user;
		userId = user.getUserid();
		deviceUuid = user.getUuid();
	}

	/**
	 * Weekday flags returned by the repeat screen, index 0 for Sunday; null until that screen
	 * returns.
	 */
	boolean[] repeatDays;

	@Override
	public final void initData() {

	}

	/**
	 * The text editors return their value in the inputinfo extra, and a null value leaves the
	 * current text unchanged. Requests 1 and 2 are handled outside the RESULT_OK block and check
	 * the result code themselves.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == requestCodeName) {
				String content = data.getStringExtra("inputinfo");
				if (content != null) {
					studentNameText.setText(content);
				}
			}
			if (requestCode == requestCodeLocation) {
				String content = data.getStringExtra("inputinfo");
				if (content != null) {
					locationText.setText(content);
				}
			}
			if (requestCode == requestCodeKnowledge) {
				String content = data.getStringExtra("inputinfo");
				if (content != null) {
					knowledgeText.setText(content);
				}
			}
			if (requestCode == requestCodeNote) {
				String content = data.getStringExtra("inputinfo");
				if (content != null) {
					note2.setText(content);
				}
			}

			if (requestCode == requestCodeRepeat) {

				// A repeat result replaces both the earlier weekday flags and the earlier
				// remaining-course value.
				repeatDays = data.getBooleanArrayExtra("whichday");
				remanentCourse = data.getStringExtra("reman");

				System.out.println("bbbbbbbbb   " + remanentCourse);

				// The label lists each chosen weekday followed by a comma: Sunday and Tuesday give
				// 每周(日,二,).
				String repeatDaysString = "每周(";
				for (int i = 0; i < repeatDays.length; i++) {
					if (repeatDays[i]) {

						repeatDaysString += wheelNum[i] + ",";
					}
				}

				repeatDaysString += ")";
				repeatText.setText(repeatDaysString);
			}

		}

		// Request 1 is the photo pick: with no result data the uri comes from the popup's stored
		// path, otherwise from the picked item, and the returned path is kept in iconUrl for the
		// crop result.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = data == null ? BitmapUtils.toUri(mMediaPopup.text)
						: data.getData(); // 获取相册路径
				iconUrl = BitmapUtils.getImagePath(
						ClassTableDetailConstomEditActivity.this, uri, 2);// 对相册中的资源进行裁剪
			}
		} else if (requestCode == 2) {
			// Request 2 loads the cropped image from iconUrl, which onSaveInstanceState preserves
			// in case the activity was recreated in between.
			if (resultCode == Activity.RESULT_OK) {
				System.out.println("iconUrl-->" + iconUrl);

				Bitmap bitmap = BitmapUtils.loadBitmap(iconUrl);// 获取到了bitmap的对象

				if (bitmap != null) {

					// Each photo gets its own ClassTableEidtPhotoFragment, carrying the ImageFiles
					// as an argument and the shared delete callback, added into the photo list
					// layout.
					if (photoFiles.size() <= 4) {
						ImageFiles imageFiles = new ImageFiles();
						imageFiles.setImagefile(iconUrl);
						imageFiles.setBitmap(bitmapToJpegBytes(bitmap));
						imageFiles.setIndex(photoIndex++);
						photoFiles.add(imageFiles);

						classTableEidtPhotoFragment = new ClassTableEidtPhotoFragment();

						Bundle data1 = new Bundle();
						data1.putSerializable("image", imageFiles);
						classTableEidtPhotoFragment.setArguments(data1);

						classTableEidtPhotoFragment.setCallback(photoListener);

						refreshPhotoButton();

						// commitAllowingStateLoss avoids the IllegalStateException a plain commit
						// throws when the activity state has already been saved.
						getSupportFragmentManager().beginTransaction()
								.add(R.id.layout_photo_list,
										classTableEidtPhotoFragment)
								.commitAllowingStateLoss();

					}
				}
			}
		}
	}

	/**
	 * One ImageDeleteListener is shared by every photo fragment; field initialisation creates it
	 * before any fragment is made.
	 */
	private IntCallback photoListener = new ImageDeleteListener(this);

	/**
	 * The editor rows pass a type extra to ClassTableEditInfoText and read the answer back in
	 * onActivityResult under the matching request code.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adjust_back_tv:
			finish();
			break;
		case R.id.layout_student_name:

			Intent studentName = new Intent(
					ClassTableDetailConstomEditActivity.this,
					ClassTableEditInfoText.class);
			studentName.putExtra("type", "name");
			studentName.putExtra("stuname", "st");
			startActivityForResult(studentName, requestCodeName);

			break;
		case R.id.layout_period:

			periodPicker.show();

			break;
		case R.id.class_course_date_text:

			String classDateStr = classDateText.getText().toString();
			String classTimeStr = classTimeText.getText().toString();
			// With no date shown, today's date is written in the same year/month/day form the
			// shown text is parsed with; the month is made one-based so both paths parse alike.
			if (classDateStr.equals("")) {
				// 从添加按钮进入时没有日期，从今天开始选
				Calendar today = Calendar.getInstance();
				classDateStr = today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DATE);
			}

			String[] currentDate = classDateStr.split("/");
			String[] currentTime = classTimeStr.split(":");
			// clear() zeroes seconds and milliseconds so that only the parsed fields remain; when
			// no time is shown, the current hour and minute are used.
			date.clear();

			if (!classTimeStr.equals("")) {
				date.set(Integer.parseInt(currentDate[0]),
						Integer.parseInt(currentDate[1]) - 1,
						Integer.parseInt(currentDate[2]),
						Integer.parseInt(currentTime[0]),
						Integer.parseInt(currentTime[1]));
			} else {
				Calendar now = Calendar.getInstance();
				date.set(Integer.parseInt(currentDate[0]),
						Integer.parseInt(currentDate[1]) - 1,
						Integer.parseInt(currentDate[2]),
						now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
			}

			// 初始化当前时间在selector中的索引
			int[] positions = findCurrentDateTimeIndexes();
			// The month and day positions are passed plus 12 and 31, the lengths of their arrays,
			// while the year position is passed as is.
			datePicker.show(positions[0], positions[1] + 12, positions[2] + 31);
			datePicker.setConfirmListener(new CustomDatePickedListener(this));
			break;
		case R.id.class_course_time_text:

			timePicker.setAffixes("", ":", "");
			// Uses date as last set by the date row, or the creation time if that row was never
			// tapped.
			int[] positions2 = findCurrentDateTimeIndexes();
			timePicker.showAt(positions2[3], positions2[4]);
			timePicker.setDataListener(new CustomTimePickedListener(this));
			break;
		case R.id.layout_course_location:
			Intent Location = new Intent(
					ClassTableDetailConstomEditActivity.this,
					ClassTableEditInfoText.class);
			Location.putExtra("type", "location");
			Location.putExtra("where", "wh");
			startActivityForResult(Location, requestCodeLocation);
			break;

		case R.id.layout_repeat:
			Intent repeatIntent = new Intent(
					ClassTableDetailConstomEditActivity.this,
					ClassOneKeyCreateTable.class);
			startActivityForResult(repeatIntent, requestCodeRepeat);
			break;

		case R.id.layout_duration:
			durationPicker.show();
			break;
		case R.id.layout_knowledge:
			Intent knowledge = new Intent(
					ClassTableDetailConstomEditActivity.this,
					ClassTableEditInfoText.class);
			knowledge.putExtra("type", "knowleage");
			startActivityForResult(knowledge, requestCodeKnowledge);
			break;
		case R.id.layout_note:
			Intent note = new Intent(ClassTableDetailConstomEditActivity.this,
					ClassTableEditInfoText.class);
			note.putExtra("type", "note");
			startActivityForResult(note, requestCodeNote);
			break;

		case R.id.adjust_info_image:
			// 打开图片选择框
			mMediaPopup.show(1);
			break;

		case R.id.confirmBtn: {

			// Missing fields are reported one at a time, course hours first, then name, date and
			// time.
			if (studentNameText.getText().toString().trim().equals("")
					|| courseHoursText.getText().toString().trim().equals("")
					|| classDateText.getText().toString().trim().equals("")
					|| classTimeText.getText().toString().trim().equals("")) {

				if (courseHoursText.getText().toString().trim().equals("")) {
					Toast.makeText(ClassTableDetailConstomEditActivity.this,
							"请输入上课时长", Toast.LENGTH_SHORT).show();
				} else if (studentNameText.getText().toString().trim().equals("")) {
					Toast.makeText(ClassTableDetailConstomEditActivity.this,
							"请输入学生姓名", Toast.LENGTH_SHORT).show();
				} else if (classDateText.getText().toString().trim().equals("")) {
					Toast.makeText(ClassTableDetailConstomEditActivity.this,
							"请输入上课日期", Toast.LENGTH_SHORT).show();
				} else if (classTimeText.getText().toString().trim().equals("")) {
					Toast.makeText(ClassTableDetailConstomEditActivity.this,
							"请输入上课时间", Toast.LENGTH_SHORT).show();
				}
			} else {

				System.out.println("xxxxxxxxxxcus"
						+ classDateText.getText().toString() + " "
						+ classTimeText.getText().toString());

				// The course time sent is the date text and the time text joined by one space.
				AddClassTable addClassTable = new AddClassTable(
						courseHoursText.getText().toString().trim(), locationText
								.getText().toString().trim(), classDateText
								.getText().toString()
								+ " "
								+ classTimeText.getText().toString(), knowledgeText
								.getText().toString().trim(), note2.getText()
								.toString().trim(), 1, studentNameText
								.getText().toString().trim());
				submitCourse(addClassTable);
			}

			// The confirm counter in the guidance preferences goes up on every tap of confirm,
			// including taps that fail validation.
			SharedPreferences settings = getSharedPreferences("guidance",
					Context.MODE_PRIVATE);

			int isClass = settings.getInt("isClassTableConfirm", 0);
			isClass++;
			SharedPreferences.Editor editSettings = settings.edit();
			editSettings.putInt("isClassTableConfirm", isClass);
			editSettings.commit();

		}
			break;
		default:
			break;
		}

	}

	/**
	 * dateText is passed to the ClassTableDetailEditActivity alarm helpers when building and
	 * cancelling reminder intents.
	 */
	String dateText, timeText;
	String hoursText;
	String nameText;
	String noteText;

	/**
	 * classDateText is used right after super.onCreate, so initViews must have bound it by then;
	 * the layout is inflated before that call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_classtable_custom_detail_edit);
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			iconUrl = savedInstanceState.getString("iconUrl");
		}

		// The date arrives from the launching intent; a missing extra leaves the text empty, and
		// the date row then starts from today.
		String dateString = getIntent().getStringExtra("customIntentTimeString");
		classDateText.setText(dateString);
		listReminder = new LinkedList<Integer>();
		listReminder.add(1);

		am = (AlarmManager) getSystemService(ALARM_SERVICE);

	}

	/**
	 * Saves iconUrl so that a crop result delivered after recreation can still find the image.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("iconUrl", iconUrl);
	}

	/**
	 * Starts as the creation time; scheduleRepeatingReminder overwrites it while reminderState is
	 * 0.
	 */
	Calendar reminderCalendar = Calendar.getInstance();

	/**
	 * 0 means no advance time was chosen; markReminderSet changes it to 1.
	 */
	int reminderState = 0;
	
	Handler handler = new ClassTableEditHandler(this);


}

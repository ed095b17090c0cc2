/*
 * Lets the user edit one class-table entry: either an existing one (intent flag "bg", carrying a
 * ClassTable) or one reached from an order (flag "order", carrying an Order). onCreate copies the
 * serialized object into the on-screen rows. Each row either opens ClassTableEditInfoText or
 * ClassOneKeyCreateTable for a result or shows a wheel picker, and onActivityResult writes the
 * returned value back into the matching TextView. Saving validates those TextViews and sends them
 * to the server, as a Volley form for "bg" or an AsyncHttpClient multipart post for "order".
 * Photos are collected in imageFiles and shown as fragments, and class reminders are scheduled
 * with AlarmManager using PendingIntents tied to the class id, with their state kept in ClockDao.
 */
package com.rennonix.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rennonix.R;
import com.rennonix.data.IntCallback;
import com.rennonix.data.UserSession;
import com.rennonix.db.ClockDao;
import com.rennonix.fragment.ClassTableEidtPhotoFragment;
import com.rennonix.model.AddClassTable;
import com.rennonix.model.ClassTable;
import com.rennonix.model.ImageFiles;
import com.rennonix.model.Order;
import com.rennonix.model.User;
import com.rennonix.receiver.AlarmReceiver;
import com.rennonix.util.BitmapUtils;
import com.rennonix.util.VolleyRequests;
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ClassTableDetailEditActivity extends BaseActivity implements
		OnClickListener {

	private LinearLayout nameLayout, hoursLayout, knowledgeLayout,
			noteLayout, repeatLayout, locationLayout_0, reminderLayout;
	TextView noteText, reminderText, dateText, timeText, hintText, nameText,
			hoursText, knowledgeText;
	private TextView orderText, classNameText, titleText, titleBarText,
			weekdayText, locationText_0;
	private Button saveButton;
	private LinearLayout classNameLayout;
	private LinearLayout oneKeyBar;
	LinearLayout oneKeyCreateLayout, reminderDetailLayout;
	ToggleButton oneKeyCreateToggle;
	ToggleButton alarmToggle;

	private MediaPopupWindow photoChooser;
	private ImageView addPhotoButton;
	private LinearLayout photoContainer;
	private ClassTableEidtPhotoFragment photoFragment;

	private WheelPickerDialog datePicker;
	private TwoWheelPicker timePicker;
	private SinglePicker hoursPicker, reminderPicker;

	private Calendar calendar;
	/**
	 * Time at which reminders fire. It starts as the moment the activity is built, and
	 * setRepeatingAlarm resets it to one hour before class while reminderChoosed is 0.
	 */
	Calendar reminderCalendar = Calendar.getInstance();
	/**
	 * Indexed like weekdayFlags, so index 0 is Sunday and index 6 is Saturday; onActivityResult
	 * uses it to build the repeat label.
	 */
	private String[] weekDayNames = { "日", "一", "二", "三", "四", "五", "六" };
	// 日期选择从今年起三年
	String[] yearOptions = { String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1),
			String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 2) };
	/**
	 * Filled with zero-padded two-digit labels in initViews; currentTimeIndexes parses them back
	 * with Integer.parseInt, so each must stay numeric.
	 */
	String[] monthOptions = new String[12];
	String[] dayOptions = new String[31];
	String[] hourOptions = new String[24];
	String[] minuteOptions = new String[60];
	private String[] hoursChoices = { "1", "2", "3", "4", "5" };
	private String[] reminderOptions={"10 分钟","20 分钟","30 分钟","40 分钟","50 分钟","1 小时","1.5小时","2小时"};
	/**
	 * 0 means no reminder offset was picked, so setRepeatingAlarm falls back to one hour before
	 * class; chooseReminder sets it to 1.
	 */
	int reminderChoosed=0;
	private int thisvalue = 0;
	private String dateString;

	/**
	 * Per-weekday repeat choices returned by ClassOneKeyCreateTable, index 0 for Sunday. Until
	 * that screen returns it is null, and then no repeating alarm or week[] parameter is produced.
	 */
	boolean[] weekdayFlags;
	/**
	 * Count returned with the repeat choices; uploadClassTable asks for one-key creation only when
	 * this is non-null and the toggle is on.
	 */
	private String remanentCourse;
	/**
	 * Images attached to this entry, both those loaded from the server in onCreate and those
	 * picked locally; its size drives the add-photo button.
	 */
	List<ImageFiles> imageFiles;
	/**
	 * Path of the photo between the two picking steps. It is saved in onSaveInstanceState so it
	 * survives the activity being recreated while the picker is open.
	 */
	private String iconUrl;

	PendingIntent pIntent;
	int orderType;
	LoadingDialog loadingDialog;
	Order order;
	private String courseTableOrderType;
	String flag;
	private String customIntentTime;
	ClassTable classtable;
	private String userId;
	private String uuid;
	int reminderMinutes;
	String pickedText;
	String lessonHoursText, reminderOffsetText, lessonTimeText;
	String savedDateText;
	AlarmManager alarmManager;
	Intent alarmIntent;
	private LinkedList<Integer> offsets;

	String classtableID;
	private String stuName, orderName, timeString, location_0, knowledge,
			note, courseManageId;

	/**
	 * Request codes for the text and repeat editors. They are distinct from each other and from
	 * the photo codes 1 and 2 handled in onActivityResult.
	 */
	private final int name_requestCode = 17;
	private final int hours_requestCode = 34;
	private final int location_requestCode_0 = 51;
	private final int knowledge_requestCode = 68;
	private final int note_requestCode = 85;
	private final int repeat_requestCode = 102;
	private final int date_requestCode = 119;
	/**
	 * Lesson length copied from the ClassTable or Order; onCreate shows it with an hours suffix.
	 */
	private String durtion = "";

	Handler handler = new EditResultHandler(this);
	private IntCallback photoCallback = new ImageRemovedListener(this);

	// 设置一次性的上课提醒
	void setAlarm(Calendar alarmTime) {
		if (alarmIntent != null) {
			alarmIntent = null;
		}
		// A fresh intent is built on each call, so extras from an earlier call are not carried
		// over. Its data URI holds the class id, which is what keeps this class's alarms apart
		// from those of other classes.
		alarmIntent = clockIntent(this, classtableID);
		if (timeText.getText().toString() != "") {
			// Types 1 and 2 label the reminder with the order or class-table name, and any other
			// type uses a generic message with the date and time. For an order, the second
			// space-separated word of the order name is used, so that name must contain a space.
			if (orderType != 1 && orderType != 2) {
				Bundle bundle = new Bundle();
				bundle.putString("time",
						"您有一个上课提醒  " + dateText.getText() + " " + timeText.getText());
				alarmIntent.putExtras(bundle);
			} else {
				Bundle bundle = new Bundle();
				String tableText = classtable != null
						? "”" + classtable.getClassTableName() + "”上课提醒"
								+ timeText.getText().toString() : "";
				bundle.putString("time",
						order != null
								? "”" + order.getOrderName().split(" ")[1] + "”上课提醒"
										+ timeText.getText().toString() : tableText);
				alarmIntent.putExtras(bundle);
			}
		}
		// Request code 7 is the one-off slot. FLAG_UPDATE_CURRENT refreshes the extras of a
		// matching PendingIntent, and AlarmManager.set replaces any alarm already scheduled with
		// an equal PendingIntent, so a second call moves the single alarm instead of adding
		// another.
		pIntent = PendingIntent.getBroadcast(this, 7, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP counts in wall-clock milliseconds since the epoch and wakes the device when
		// the alarm fires.
		alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pIntent);
	}

	// 按选中的星期设置重复的上课提醒
	void setRepeatingAlarm() {
		if (alarmIntent != null) {
			alarmIntent = null;
		}
		alarmIntent = clockIntent(this, classtableID);
		if (timeText.getText().toString() != "") {
			// Same message rules as setAlarm, except that an order is labelled with its course
			// subject name.
			if (orderType != 1 && orderType != 2) {
				Bundle bundle = new Bundle();
				bundle.putString("time",
						"您有一个上课提醒  " + dateText.getText() + " " + timeText.getText());
				alarmIntent.putExtras(bundle);
			} else {
				Bundle bundle = new Bundle();
				String tableText = classtable != null
						? "”" + classtable.getClassTableName() + "”上课提醒"
								+ timeText.getText().toString() : "";
				bundle.putString("time",
						order != null
								? "”" + order.getCourseSubjectName() + "”上课提醒"
										+ timeText.getText().toString() : tableText);
				alarmIntent.putExtras(bundle);
			}
		}
		// Parsing the on-screen date and time requires both to be filled in the yyyy/MM/dd and
		// HH:mm forms; an empty field makes Integer.parseInt throw.
		Calendar classDay = classDay(dateText, timeText);
		if (reminderChoosed == 0) {
			// 未选提前时间：提前一小时
			reminderCalendar = (Calendar) classDay.clone();
			reminderCalendar.add(Calendar.HOUR, -1);
		}
		if (weekdayFlags != null) {
			for (int i = 0; i < weekdayFlags.length; ++i) {
				if (weekdayFlags[i]) {
					// 上课日当天或之后的第一个星期 i（0 为周日），每天一个 PendingIntent
					Calendar start = (Calendar) reminderCalendar.clone();
					// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so (i + 8 - dow) % 7
					// is the number of days from the class day to weekday i. Example: for a class
					// on a Wednesday (dow 4), i = 1 (Monday) gives (1 + 8 - 4) % 7 = 5 days later,
					// and i = 3 (Wednesday) gives 0, the same day. The shift is applied to the
					// reminder time, so the lead before class is kept.
					start.add(Calendar.DATE, (i + 8 - classDay.get(Calendar.DAY_OF_WEEK)) % 7);
					// Using i as the request code keeps one PendingIntent per weekday. All of them
					// share the same intent, so equal request codes would overwrite each other.
					pIntent = PendingIntent.getBroadcast(this, i, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					// 604800000 ms is exactly one week (7 × 24 × 3600 × 1000), so each chosen
					// weekday repeats weekly from its first occurrence.
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
							start.getTimeInMillis(),
							604800000L,
							pIntent);
				}
			}
		}
	}

	/**
	 * After this, setRepeatingAlarm keeps whatever reminderCalendar already holds instead of
	 * resetting it to one hour before class.
	 */
	void chooseReminder() {
		reminderChoosed = 1;
	}

	/**
	 * Uses the current classtableID, so it must run after onCreate has set it.
	 */
	void cancelAlarm() {
		cancelAlarms(this, classtableID);
	}

	// 一节课的提醒以课程 id 区分：请求码 0-6 为每周的星期几（0 为周日），7 为一次性的
	static Intent clockIntent(Context context, String classtableid) {
		// PendingIntent matching compares action, data and component but not extras. The clock:
		// URI carrying the id is therefore what lets two classes use the same request codes
		// without touching each other's alarms.
		return new Intent(context, AlarmReceiver.class).setData(Uri.parse("clock:" + classtableid));
	}

	// 取消这节课的所有提醒，别的课的不动
	static void cancelAlarms(Context context, String classtableid) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Rebuilds each of the eight possible PendingIntents (request codes 0 to 7) for this id
		// and cancels it. Alarms for another id have a different data URI, so they do not match.
		for (int i = 0; i < 8; ++i)
			manager.cancel(PendingIntent.getBroadcast(context, i, clockIntent(context, classtableid),
					PendingIntent.FLAG_UPDATE_CURRENT));
	}

	// 上课时刻：日期 yyyy/MM/dd，时间 HH:mm
	static Calendar classDay(TextView dateText, TextView timeText) {
		// Only year through minute come from the text; seconds and milliseconds keep the values of
		// the moment this runs. The month is made zero-based for Calendar, so "03" becomes 2.
		String[] date = dateText.getText().toString().split("/");
		String[] time = timeText.getText().toString().split(":");
		Calendar classDay = Calendar.getInstance();
		classDay.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1,
				Integer.parseInt(date[2]), Integer.parseInt(time[0]), Integer.parseInt(time[1]));
		return classDay;
	}

	/**
	 * For the year, month, day, hour and minute held in calendar, finds the position of the
	 * matching label in each option array, so the wheels can be preselected. A field with no
	 * match, such as a year outside the three-year range, keeps index 0. Example: a month field of
	 * 2 (March) plus 1 is 3, which matches "03" at index 2.
	 */
	private int[] currentTimeIndexes() {
		int[] indexes = new int[5];
		for (int i = 0; i < yearOptions.length; ++i) {
			if (Integer.parseInt(yearOptions[i]) == calendar.get(Calendar.YEAR)) {
				indexes[0] = i;
				break;
			}
		}
		for (int i = 0; i < monthOptions.length; ++i) {
			if (Integer.parseInt(monthOptions[i]) == calendar
					.get(Calendar.MONTH) + 1) {
				indexes[1] = i;
				break;
			}
		}
		for (int i = 0; i < dayOptions.length; ++i) {
			if (Integer.parseInt(dayOptions[i]) == calendar
					.get(Calendar.DAY_OF_MONTH)) {
				indexes[2] = i;
				break;
			}
		}
		for (int i = 0; i < hourOptions.length; ++i) {
			if (Integer.parseInt(hourOptions[i]) == calendar
					.get(Calendar.HOUR_OF_DAY)) {
				indexes[3] = i;
				break;
			}
		}
		for (int i = 0; i < minuteOptions.length; ++i) {
			if (Integer.parseInt(minuteOptions[i]) == calendar
					.get(Calendar.MINUTE)) {
				indexes[4] = i;
				break;
			}
		}
		return indexes;
	}

	@Override
	public final void initViews() {
		// calendar and imageFiles are created here and read later by onCreate and the click
		// handlers.
		calendar = Calendar.getInstance();
		imageFiles = new ArrayList<>();

		// Month and day labels are i + 1, so two-digit labels start at i = 9. Hour and minute
		// labels are i itself, so padding stops after i = 9. The loops yield "01"–"12", "01"–"31",
		// "00"–"23" and "00"–"59".
		for (int i = 0; i < monthOptions.length; ++i) {
			if (i <= 8)
				monthOptions[i] = "0" + (i + 1);
			else
				monthOptions[i] = "" + (i + 1);
		}
		for (int i = 0; i < dayOptions.length; ++i) {
			if (i <= 8)
				dayOptions[i] = "0" + (i + 1);
			else
				dayOptions[i] = "" + (i + 1);
		}
		for (int i = 0; i < hourOptions.length; ++i) {
			if (i <= 9)
				hourOptions[i] = "0" + i;
			else
				hourOptions[i] = "" + i;
		}
		for (int i = 0; i < minuteOptions.length; ++i) {
			if (i <= 9)
				minuteOptions[i] = "0" + i;
			else
				minuteOptions[i] = "" + i;
		}

		// The pickers take the filled arrays, so the loops above must run first.
		datePicker = new WheelPickerDialog(this, yearOptions, monthOptions,
				dayOptions);

		timePicker = new TwoWheelPicker(this, hourOptions, minuteOptions);
		hoursPicker = new SinglePicker(this, hoursChoices,
				new DurationListener(this));
		reminderPicker=new SinglePicker(this, reminderOptions,new ReminderListener(this));

		reminderText=(TextView)this.findViewById(R.id.text_off);
		titleText = (TextView) findViewById(R.id.left_title);
		saveButton = (Button) this.findViewById(R.id.op_tv);
		titleBarText = (TextView) this.findViewById(R.id.middle_title);
		knowledgeText = (TextView) this.findViewById(R.id.thefurture_text);
		dateText = (TextView) this.findViewById(R.id.date_text);
		orderText = (TextView) this.findViewById(R.id.order_text);
		noteText = (TextView) this.findViewById(R.id.note_text);
		addPhotoButton = (ImageView) this.findViewById(R.id.add_pic_iv);
		photoContainer = (LinearLayout) this
				.findViewById(R.id.classtable_img_include_ll);
		addPhotoButton.setOnClickListener(this);
		photoChooser = new MediaPopupWindow(this);
		weekdayText = (TextView) this.findViewById(R.id.weekday_text);
		oneKeyCreateToggle = (ToggleButton) this.findViewById(R.id.one_key_tb);
		alarmToggle = (ToggleButton) this.findViewById(R.id.time_tb);

		classNameText = (TextView) this.findViewById(R.id.class_text);
		classNameLayout = (LinearLayout) this
				.findViewById(R.id.classtable_order_bg_ll);
		nameText = (TextView) this.findViewById(R.id.name_text);
		nameLayout = (LinearLayout) this
				.findViewById(R.id.classtable_furture_bg_ll);
		nameLayout.setOnClickListener(this);
		hoursLayout = (LinearLayout) this
				.findViewById(R.id.classtable_study_hours_bg_ll);
		hoursLayout.setOnClickListener(this);
		knowledgeLayout = (LinearLayout) this
				.findViewById(R.id.classtable_thefurture_bg_ll);
		knowledgeLayout.setOnClickListener(this);
		noteLayout = (LinearLayout) this
				.findViewById(R.id.classtable_notes_bg_ll);
		noteLayout.setOnClickListener(this);
		locationLayout_0 = (LinearLayout) this
				.findViewById(R.id.classtable_addr_bg_ll);
		locationLayout_0.setOnClickListener(this);
		reminderLayout=(LinearLayout)this.findViewById(R.id.classtable_reminder_bg_ll);
		reminderLayout.setOnClickListener(this);
		repeatLayout = (LinearLayout) this
				.findViewById(R.id.classtable_weekdays_bg_ll);
		repeatLayout.setOnClickListener(this);
		hoursText = (TextView) this.findViewById(R.id.study_hours_text);
		locationText_0 = (TextView) this.findViewById(R.id.addr_text);
		dateText.setOnClickListener(this);
		timeText = (TextView) this.findViewById(R.id.time_text);
		timeText.setOnClickListener(this);

		hintText = (TextView) this.findViewById(R.id.order_select_hit);
		titleBarText.setText("课程表编辑");
		saveButton.setText("保存");
		saveButton.setTextColor(0xFFFFFFFF);
		oneKeyCreateToggle.setOnClickListener(this);
		titleText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		oneKeyCreateLayout = (LinearLayout) this.findViewById(R.id.order_select_ll);
		reminderDetailLayout = (LinearLayout) this.findViewById(R.id.classtable_order_ll);
		// Both rows start hidden; onCreate shows the reminder detail row only when ClockDao
		// reports a saved alarm.
		oneKeyCreateLayout.setVisibility(View.GONE);
		reminderDetailLayout.setVisibility(View.GONE);
		reminderText.setText("提前一小时提醒");
		alarmToggle.setOnCheckedChangeListener(new AlarmToggleListener(this));
		oneKeyCreateToggle
				.setOnCheckedChangeListener(new OneKeyToggleListener(
						this));
		// userid and uuid are sent with every server request this screen makes, so loadSession
		// must return a logged-in user here.
		User user1 = UserSession.loadSession(this).user;
		userId = user1.getUserid();
		uuid = user1.getUuid();
	}

	@Override
	public final void initData() {
		loadingDialog = LoadingDialog.createLoading(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each text editor returns its value under "inputinfo", and a null value leaves the
		// current text unchanged. A cancelled editor returns another result code and changes
		// nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == name_requestCode) {
				String stuname_name = data.getStringExtra("inputinfo");
				if (stuname_name != null)
					nameText.setText(stuname_name);
			}
			if (requestCode == hours_requestCode) {
				String hours = data.getStringExtra("inputinfo");
				if (hours != null)
					hoursText.setText(hours);
			}
			if (requestCode == location_requestCode_0) {
				String loaction_name_0 = data.getStringExtra("inputinfo");
				if (loaction_name_0 != null)
					locationText_0.setText(loaction_name_0);
			}
			if (requestCode == knowledge_requestCode) {
				String knowledge_name = data.getStringExtra("inputinfo");
				if (knowledge_name != null)
					knowledgeText.setText(knowledge_name);
			}
			if (requestCode == note_requestCode) {
				String note_name = data.getStringExtra("inputinfo");
				if (note_name != null)
					noteText.setText(note_name);
			}
			if (requestCode == date_requestCode) {
				String inclass_date = data.getStringExtra("inputinfo");
				if (inclass_date != null)
					dateText.setText(inclass_date);
			}
			if (requestCode == repeat_requestCode) {
				// The repeat label lists the chosen days in Sunday-first order; for example, flags
				// for Monday and Wednesday produce "每周(一,三,)".
				weekdayFlags = data.getBooleanArrayExtra("whichday");
				remanentCourse = data.getStringExtra("reman");
				String s = "每周(";
				for (int i = 0; i < weekdayFlags.length; ++i) {
					if (weekdayFlags[i]) {
						s += weekDayNames[i] + ",";
					}
				}
				s += ")";
				weekdayText.setText(s);
			}
		}
		// 1: 选取图片后取得路径; 2: 读取处理后的图片并加入列表
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// When the result carries no data, as with a camera capture, the path comes from
				// the photo chooser's own text instead of the returned URI.
				iconUrl = BitmapUtils.getImagePath(this,
						data == null ? BitmapUtils.toUri(photoChooser.text) : data.getData(),
						2);
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// Reads the image back from the path stored by the first step; a null bitmap drops the
			// result with no message.
			Bitmap bm = BitmapUtils.loadBitmap(iconUrl);
			// A new image is accepted while the list holds four or fewer entries.
			if (bm != null && imageFiles.size() <= 4) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The image is re-encoded as JPEG at quality 100, and those bytes are kept in the
				// ImageFiles entry.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] byteArray = baos.toByteArray();
				ImageFiles f = new ImageFiles(-1, iconUrl, byteArray, null,
						null);
				// With a known class id, the image is posted at once as its own multipart request
				// with editimgtype 1. Without an id it is only kept locally, for uploadClassTable
				// to send later.
				if (classtableID != null) {
					f.setClasstableID(classtableID);
					File file = new File(f.getImagefile());
					try {
						AsyncHttpClient client = new AsyncHttpClient();
						RequestParams params = new RequestParams();
						params.put("coursetableid", classtableID);
						params.put("userid", userId);
						params.put("uuid", uuid);
						params.put("editimgtype", 1);
						params.put("img[0]", file);
						client.post("https://h5.example/index.php/App/RequestInterface/send/taskid/TU009", params,
								new ImageUploadResponseHandler(this));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				// The image is added to the list before showPhotoFragment runs, so the add-button
				// check inside it already counts this image.
				imageFiles.add(f);
				showPhotoFragment(f);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Log.v("TAG","执行click");
		switch (v.getId()) {
		case R.id.add_pic_iv:
			photoChooser.show(1);
			break;
		case R.id.op_tv:
			// Checks run in this order, and only the first empty field is reported: hours, name,
			// date, then time. Location, knowledge and note may be empty.
			if (hoursText.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入上课时长", Toast.LENGTH_SHORT).show();
			} else if (nameText.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入学生姓名", Toast.LENGTH_SHORT).show();
			} else if (dateText.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入上课日期", Toast.LENGTH_SHORT).show();
			} else if (timeText.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入上课时间", Toast.LENGTH_SHORT).show();
			} else {
				Log.v("TAG","执行了完成");
				// The course time sent is the date and time texts joined by a space, in the form
				// "yyyy/MM/dd HH:mm".
				AddClassTable atb = new AddClassTable(hoursText.getText()
						.toString().trim(), locationText_0.getText().toString()
						.trim(), dateText.getText().toString() + " "
						+ timeText.getText().toString(), knowledgeText
						.getText().toString().trim(), noteText.getText()
						.toString().trim(), 1, nameText.getText().toString()
						.trim());
				// Editing an existing entry sends the fields with coursetableid through
				// VolleyRequests, and the response goes to SaveResultCallback.
				if (flag.equals("bg")) {
					Log.v("TAG","执行了完成bg");
					loadingDialog.show();
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("userid", userId);
					params.put("uuid", uuid);
					params.put("coursetableid", classtableID);
					params.put("coursehours", atb.getCoursehours());
					params.put("courseplace", atb.getCourseplace());
					params.put("studentname", atb.getStudentname());
					params.put("coursetime", atb.getCoursetime());
					if (atb.getKnowledge() != null
							&& atb.getKnowledge() != null) {
						params.put("knowledge", atb.getKnowledge());
						params.put("note", atb.getNote());
					}
					// Only the order flow sets this, so the key is absent for a plain edit.
					if (courseTableOrderType != null) {
						params.put("courseTableOrderType", courseTableOrderType);
					}
					String classPath = "https://h5.example/index.php/App/RequestInterface/send/taskid/"
							+ "TU009";
					VolleyRequests.sendRequest(this, classPath, params,
							new SaveResultCallback(this));
				}
				// From an order, the entry is created through the multipart upload instead, which
				// can also carry weekdays and images.
				if (flag.equals("order")) {
					Log.v("TAG","执行了完成order");
					uploadClassTable(atb);
				}
			}
			break;
		case R.id.left_title:
			finish();
			break;
		case R.id.time_text:
			// The time wheels open at the hour and minute currently held in calendar, which
			// onCreate or the date row may have set.
			this.timePicker.setAffixes("", ":", "");
			int[] indexes_ = currentTimeIndexes();
			timePicker.showAt(indexes_[3], indexes_[4]);
			timePicker.setDataListener(new TimePickedListener(this));
			break;
		case R.id.classtable_furture_bg_ll:
			// Each text row passes a "type" and, when there is one, the current text as "info";
			// the editor answers with "inputinfo" under the matching request code.
			Intent intent0 = new Intent(this, ClassTableEditInfoText.class);
			intent0.putExtra("stuname", "st");
			intent0.putExtra("type", "name");
			if (nameText.getText().toString() != "")
				intent0.putExtra("info", nameText.getText().toString());
			startActivityForResult(intent0, name_requestCode);
			break;
		case R.id.classtable_study_hours_bg_ll:
			hoursPicker.show();
			break;
		case R.id.classtable_addr_bg_ll:
			Intent intent1 = new Intent(this, ClassTableEditInfoText.class);
			intent1.putExtra("type", "location");
			intent1.putExtra("where", "wh");
			if (locationText_0.getText().toString() != "")
				intent1.putExtra("info", locationText_0.getText().toString());
			startActivityForResult(intent1, location_requestCode_0);
			break;
		case R.id.classtable_thefurture_bg_ll:
			Intent intent2 = new Intent(this, ClassTableEditInfoText.class);
			intent2.putExtra("type", "knowleage");
			if (knowledgeText.getText().toString() != "")
				intent2.putExtra("info", knowledgeText.getText().toString());
			startActivityForResult(intent2, knowledge_requestCode);
			break;
		case R.id.classtable_notes_bg_ll:
			Intent intent3 = new Intent(this, ClassTableEditInfoText.class);
			intent3.putExtra("type", "note");
			if (noteText.getText().toString() != "")
				intent3.putExtra("info", noteText.getText().toString());
			startActivityForResult(intent3, note_requestCode);
			break;
		case R.id.classtable_weekdays_bg_ll:
			Intent intent4 = new Intent(this, ClassOneKeyCreateTable.class);
			startActivityForResult(intent4, repeat_requestCode);
			break;
		case R.id.classtable_reminder_bg_ll:
			reminderPicker.show();
			break;
		case R.id.date_text:
			String dateTextInfo=dateText.getText().toString();
			String toTime=timeText.getText().toString();
			String[] theInfo=dateTextInfo.split("/");
			String[] theTime=toTime.split(":");
			// clear() resets every field, so the date-only branch leaves hour and minute at zero.
			calendar.clear();
			// With an empty date the wheels start at now. With a date and a time, both are used;
			// with only a date, just the date is used.
			if(dateTextInfo.equals("")){
				calendar.setTimeInMillis(System.currentTimeMillis());
			}else if(!toTime.equals("")){
				calendar.set(Integer.parseInt(theInfo[0]), Integer.parseInt(theInfo[1])-1, Integer.parseInt(theInfo[2]), Integer.parseInt(theTime[0]), Integer.parseInt(theTime[1]));
			}else{
				calendar.set(Integer.parseInt(theInfo[0]), Integer.parseInt(theInfo[1])-1, Integer.parseInt(theInfo[2]));
			}
			int[] indexes = currentTimeIndexes();
			// Month and day indexes are offset by the lengths of their arrays, 12 and 31; the year
			// index is passed as found.
			datePicker.show(indexes[0], indexes[1] + 12, indexes[2] + 31);
			datePicker.setConfirmListener(new DatePickedListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. Fields used just below, such as nameText,
		// calendar and imageFiles, are assigned only in initViews, so this method depends on
		// initViews having run by the time super.onCreate returns.
		setContentView(R.layout.activity_class_table_edit_content);
		super.onCreate(savedInstanceState);
		// Restores the photo path saved in onSaveInstanceState.
		if (savedInstanceState != null)
			iconUrl = savedInstanceState.getString("iconUrl");
		oneKeyBar = (LinearLayout) this.findViewById(R.id.class_table_edit_one_key_bar);
		oneKeyBar.setVisibility(View.GONE);
		Intent intent = getIntent();
		// flag selects which serialized extra is read and must be "bg" or "order"; a null flag
		// throws at the first flag.equals call.
		flag = intent.getStringExtra("flag");

		/*
		 * 编辑已有的课程表
		 */
		if (flag.equals("bg")) {
			classtable = (ClassTable) intent.getSerializableExtra("classtable");
			classtableID = classtable.getClassTableID();
			timeString = classtable.getTimestring();
			location_0 = classtable.getClassTableLocation();
			durtion = classtable.getClassTableDruation();
			stuName = classtable.getClassTableStuName();
			nameText.setText(stuName);
			knowledge = classtable.getKnowledge();
			note = classtable.getNote();

			// Order type 1 shows the class-name row and removes the tap handlers on the class-name
			// and student-name rows, so those fields stay read-only.
			if (classtable.getClassTableOrderType().equals("1")) {
				orderType = 1;
				classNameLayout.setVisibility(View.VISIBLE);
				classNameLayout.setOnClickListener(null);
				nameLayout.setOnClickListener(null);
				if (stuName != null) {
					nameText.setText(stuName);
					classNameText.setText(classtable.getClassTableName());
				}
			}
			// Order type 2 locks the hours and name rows and shows the class-table name in the
			// name field.
			if (classtable.getClassTableOrderType().equals("2")) {
				orderType = 2;
				hoursLayout.setOnClickListener(null);
				orderText.setText("关联订单");
				nameText.setText(classtable.getClassTableName());
				nameLayout.setOnClickListener(null);
			}
			// Each server image is a String array: element 0 is parsed as the integer id, and
			// element 1 is passed on as the fourth ImageFiles argument. These entries carry no
			// local path or bytes.
			List<String[]> imgs = classtable.getImgs();
			if (imgs != null) {
				for (int i = 0; i < imgs.size(); ++i) {
					ImageFiles f = new ImageFiles(Integer.parseInt(imgs.get(i)[0]),null,null,imgs.get(i)[1],
							classtable.getClassTableID());
					imageFiles.add(f);
					showPhotoFragment(f);
				}
			}

		}
		/*
		 * 由订单进入详情页
		 */
		if (flag.equals("order")) {
			order = (Order) intent.getSerializableExtra("order");
			customIntentTime = intent.getStringExtra("customIntentTimeString");
			// In the order flow, the order's consumer id serves as classtableID, which also keys
			// the ClockDao lookup and the alarms.
			classtableID = order.getConsumerId();
			stuName = order.getStuName();
			nameText.setText(stuName);
			orderName = order.getOrderName();
			location_0 = order.getCoruseLotmcation();
			durtion = order.getCourseEveryTime();
			courseManageId = order.getCourseManageId();
			if (order.getOrderType().equals("1")) {
				orderType = 1;
				classNameLayout.setVisibility(View.VISIBLE);
				classNameLayout.setOnClickListener(null);
				nameLayout.setOnClickListener(null);
				if (order.getStuName() != null && orderName != null) {
					nameText.setText(order.getStuName());
					classNameText.setText(orderName);
				}
			}
			if (order.getOrderType().equals("2")) {
				orderType = 2;
				hoursLayout.setOnClickListener(null);
				orderText.setText("关联订单");
				nameText.setText(orderName);
				nameLayout.setOnClickListener(null);
			}
			// The course begin time uses dashes. Its first three dash-separated parts are rejoined
			// with slashes to match the yyyy/MM/dd form that classDay expects.
			if (order.getCourseBeginTime()!= null) {
				String[] parts = order.getCourseBeginTime().split("-");
				dateString = parts[0] + "/" + parts[1] + "/" + parts[2];
			}
			// A custom time from the intent overrides the begin date.
			if (customIntentTime != null) {
				dateString = customIntentTime;
			}
			// Stored so the edit request can send courseTableOrderType; only this flow sets it.
			courseTableOrderType=order.getOrderType();
			oneKeyBar.setVisibility(View.GONE);
		}
		// A null durtion shows as empty text; otherwise the value gets an hours suffix, so "2"
		// shows as "2小时".
		if (durtion != null)
			hoursText.setText(durtion+"小时");
		else
			hoursText.setText("");
		locationText_0.setText(location_0);
		knowledgeText.setText(knowledge);
		noteText.setText(note);
		// Without a stored time string, only the date is shown. Otherwise the "yyyy/MM/dd HH:mm"
		// string is split at the space, shown in the date and time rows, and also loaded into
		// calendar so the wheels open at it.
		if (timeString == null) {
			dateText.setText(dateString);
		} else {
			String[] tmp = timeString.split(" ");
			String[] parts = tmp[0].split("/");
			String[] times = tmp[1].split(":");
			calendar.set(Integer.parseInt(parts[0]),
					Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]),
					Integer.parseInt(times[0]), Integer.parseInt(times[1]));
			String[] date_time = { tmp[0], tmp[1] };
			dateText.setText(date_time[0]);
			timeText.setText(date_time[1]);
		}
		// When index 0 of the queryClock result is "yes", an alarm is stored and index 1 holds the
		// saved offset. There, "0" stands for the one-hour default and an empty string keeps the
		// default label.
		ClockDao cd = new ClockDao(this);
		if(classtableID!=null){
		String[] result = cd.queryClock(classtableID);

		if (result[0].equals("yes")) {
			thisvalue = 1;
			reminderDetailLayout.setVisibility(View.VISIBLE);
			if(!result[1].equals("")){
				if(result[1].equals("0")){
					reminderText.setText("提前一小时提醒");
				}else{
					reminderText.setText("提前"+result[1]+"分钟提醒");
				}
			}
			// setChecked notifies the AlarmToggleListener set in initViews when the state changes,
			// and this happens before alarmManager is assigned below.
			alarmToggle.setChecked(true);
		}
		}
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		offsets = new LinkedList<>();
		offsets.add(1);
	}

	public static void insertAlarm(String classtableid, String timestring,
			Context context) {
		ClockDao dao_1 = new ClockDao(context);
		// The row is laid out as id, "yes", time string; the "yes" marker is what onCreate checks
		// through queryClock.
		if (dao_1.insertClock(new Object[] { classtableid, "yes", timestring }))
			Log.i("插入闹钟成功", "插入闹钟成功" + classtableid);
		else
			Log.i("插入闹钟失败", "插入闹钟失败" + classtableid);
	}

	public static void updateAlarm(String timestring, String classtableid,
			String newString, Context context) {
		ClockDao dao_1 = new ClockDao(context);
		// Passes the two new values along with the id; the outcome is only logged.
		if (dao_1.updateClock(classtableid, new Object[] {timestring,newString }))
			Log.i("更新闹钟成功", "更新闹钟成功" + classtableid);
		else
			Log.i("更行闹钟成功", "更新闹钟成功" + classtableid);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore at the start of onCreate.
		outState.putString("iconUrl", iconUrl);
	}

	private void uploadClassTable(AddClassTable atb) {
		loadingDialog.show();
		AsyncHttpClient client = new AsyncHttpClient();
		String classPath = "https://h5.example/index.php/App/RequestInterface/send/taskid/"
				+ "TN009";
		RequestParams params1 = new RequestParams();
		params1.put("userid", userId);
		params1.put("uuid", uuid);
		params1.put("coursehours", atb.getCoursehours());
		params1.put("courseplace", atb.getCourseplace());
		params1.put("coursetime", atb.getCoursetime());
		params1.put("knowledge", atb.getKnowledge());
		params1.put("coursemanageid", courseManageId);
		params1.put("note", atb.getNote());
		// Each chosen weekday is sent as week[i] = i; for example, Sunday and Tuesday give
		// week[0]=0 and week[2]=2.
		if (weekdayFlags != null) {
			for (int i = 0; i < weekdayFlags.length; ++i) {
				if (weekdayFlags[i]) {
					params1.put("week[" + i + "]", i);
				}
			}
		}
		// One-key creation is requested only when the toggle is on and the repeat screen has
		// returned a remaining count; otherwise "0" is sent.
		if (oneKeyCreateToggle.isChecked() && remanentCourse != null) {
			params1.put("onekeycreate", "1");
			params1.put("remanentcourse", remanentCourse);
		} else {
			params1.put("onekeycreate", "0");
		}
		// Every image is attached by its list position as img[0], img[1] and so on; a missing file
		// is logged and skipped.
		if (imageFiles.size() > 0) {
			for (int i = 0; i < imageFiles.size(); ++i) {
				File file = new File(imageFiles.get(i).getImagefile());
				try {
					params1.put("img[" + i + "]", file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

		}

		params1.put("studentname", atb.getStudentname());
		// EditClassResponseHandler receives the result; loadingDialog was shown at the start of
		// this method.
		client.post(classPath, params1, new EditClassResponseHandler(this));
	}

	private void showPhotoFragment(ImageFiles f) {
		// A separate fragment is added for each image, and each one is handed the shared
		// photoCallback.
		photoFragment = new ClassTableEidtPhotoFragment();
		Bundle args = new Bundle();
		args.putSerializable("image", f);
		photoFragment.setArguments(args);
		photoFragment.setCallback(photoCallback);
		updateAddPhotoVisibility();
		// commitAllowingStateLoss lets the transaction run even when it is called from
		// onActivityResult after the state was saved; such a commit can be lost if the activity is
		// later restored.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.classtable_img_include_ll, photoFragment)
				.commitAllowingStateLoss();
	}

	final void updateAddPhotoVisibility() {
		// The button shows below four images and hides at exactly four; other counts leave it as
		// it is.
		if (imageFiles.size() < 4) {
			addPhotoButton.setVisibility(View.VISIBLE);
		} else if (imageFiles.size() == 4) {
			addPhotoButton.setVisibility(View.GONE);
		}
	}
}

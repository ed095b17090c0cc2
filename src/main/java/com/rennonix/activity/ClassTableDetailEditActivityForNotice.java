/*
 * A screen for editing one class-table entry, filled from the NewClassEdit object passed as the
 * "new_class_edit" intent extra. initViews must run before onCreate reads the view fields: it
 * builds the zero-padded wheel options and binds the views, and initData creates the loading
 * dialog. onCreate then fills the form and looks up any stored clock row for the entry. Taps open
 * pickers or ClassTableEditInfoText, and onActivityResult writes the returned values back into the
 * text views. Save checks four required fields and posts the form, week days and photos to the
 * server. setAlarm and setRepeatingAlarm schedule reminder broadcasts through the shared
 * alarmIntent and alarmManager.
 */
package com.rennonix.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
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
import com.rennonix.R;
import com.rennonix.data.IntCallback;
import com.rennonix.data.UserSession;
import com.rennonix.db.ClockDao;
import com.rennonix.fragment.ClassTableEidtPhotoFragment;
import com.rennonix.model.AddClassTable;
import com.rennonix.model.ClassTable;
import com.rennonix.model.ImageFiles;
import com.rennonix.model.NewClassEdit;
import com.rennonix.model.User;
import com.rennonix.util.BitmapUtils;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MediaPopupWindow;
import com.rennonix.view.SinglePicker;
import com.rennonix.view.TwoWheelPicker;
import com.rennonix.view.WheelPickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class ClassTableDetailEditActivityForNotice extends BaseActivity
		implements View.OnClickListener {
  /**
   * Request codes passed to startActivityForResult; onActivityResult matches each one to the text
   * view it should update.
   */
  private final int REQUEST_CODE_NAME = 17;
  private final int REQUEST_CODE_HOURS = 34;
  private final int REQUEST_CODE_LOCATION = 51;
  private final int REQUEST_CODE_KNOWLEDGE = 68;
  private final int REQUEST_CODE_NOTE = 85;
  private final int REQUEST_CODE_WEEK_DAYS = 102;
  private final int REQUEST_CODE_DATE = 119;
  String classTableId;
  private String userId;
  private String uuid;
  int orderType;
  private WheelPickerDialog datePicker;
  private TwoWheelPicker timePicker;
  private SinglePicker hoursPicker;
  private SinglePicker reminderPicker;
  private String studentName;
  private String classTitle;
  LoadingDialog loadingDialog;
  private String classDateTime;
  private String location;
  private String knowledge;
  private String note;
  private String courseDuration = "";
  private LinkedList<Integer> dayList;
  /**
   * Week-day labels indexed like selectedDays, with 0 being Sunday; onActivityResult builds the
   * week-day summary from them.
   */
  private String[] weekdayNames = { "日", "一", "二", "三", "四", "五", "六", };
  /**
   * The date picker offers only these years.
   */
  // 日期选择从今年起三年
  String[] years = { String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1),
      String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 2) };
  /**
   * These four arrays are empty here; initViews fills them with zero-padded strings before the
   * pickers are built from them.
   */
  String[] months = new String[12];
  String[] days = new String[31];
  String[] hours = new String[24];
  String[] minutes = new String[60];
  /**
   * Hour counts offered by hoursPicker; the chosen one is handled by NoticeDurationListener.
   */
  private String[] courseHourOptions = { "1", "2", "3", "4", "5", };
  /**
   * Reminder offsets shown by reminderPicker; the choice goes to NoticeReminderListener.
   */
  private String[] reminderOptions = { "10 分钟", "20 分钟", "30 分钟", "40 分钟",
      "50 分钟", "1 小时", "1.5小时", "2小时" };
  private TextView backButton;
  private TextView titleText;
  private Button saveButton;
  TextView nameText, dateText, hoursText, tipText, timeText;
  private TextView locationText;
  TextView knowledgeText;
  private TextView orderLabel;
  TextView reminderText;
  TextView noteText;
  private TextView classTitleText;
  private TextView weekDaysText;
  ToggleButton oneKeyCreateToggle;
  ToggleButton alarmToggle;
  private LinearLayout studentLayout;
  private LinearLayout nameLayout;
  private LinearLayout hoursLayout;
  private ImageView addPhotoButton;
  private LinearLayout knowledgeLayout;
  private LinearLayout noteLayout;
  private LinearLayout weekDaysLayout;
  private LinearLayout locationLayout;
  private LinearLayout reminderLayout;
  LinearLayout extraLayout;
  LinearLayout reminderDetailLayout;
  /**
   * One flag per week day, indexed as in weekdayNames. It is null until the week-day picker
   * returns, and both uploadClassTable and setRepeatingAlarm skip the days when it is null.
   */
  boolean[] selectedDays;
  private MediaPopupWindow photoPicker;
  private String photoPath;
  /**
   * Photos taken on this screen, in the order they were added; uploadClassTable sends each one as
   * img[i].
   */
  List<ImageFiles> imageFiles;
  private ClassTableEidtPhotoFragment photoFragment;
  private LinearLayout photoContainer;
  NewClassEdit newClassEdit;
  ClassTable classTable;
  /**
   * Set from the week-day picker's "reman" extra; it is sent only when the one-key-create toggle
   * is on and this value is non-null.
   */
  private String remanentCourse;
  /**
   * Source of the wheel indices in getCurrentTimeIndices; initViews sets it to the current moment,
   * and onCreate overwrites it when classDateTime is present.
   */
  private Calendar classCalendar;
  int courseIndex;
  String selectedTime;
  String reminderTime;
  String reminderUnit;
  String reminderLabel;
  AlarmManager alarmManager;
  Intent alarmIntent;
  private String defaultDate;
  PendingIntent alarmPendingIntent;
  /**
   * The class time less the offset picked in NoticeReminderListener. Until one is picked it holds
   * the moment the activity is created, and setRepeatingAlarm sets it an hour before the class.
   */
  Calendar alarmCalendar = Calendar.getInstance();
  private static final int PICK_IMAGE = 1;
  private static final int TAKE_PHOTO = 2;
  /**
   * 0 until markAlarmChanged sets it to 1. While it is 0, setRepeatingAlarm replaces alarmCalendar
   * with the class time minus one hour.
   */
  int alarmState = 0;
  /**
   * Set to 1 in onCreate when the stored clock row for this entry is marked "yes".
   */
  private int alarmEnabled = 0; // 未选中
  Handler handler = new NoticeEditResultHandler(this);

  /**
   * Shows the loading dialog and posts the edit as a multipart form to the TN009 endpoint,
   * together with the session's userid and uuid. The result goes to EditClassCallback.
   */
  private void uploadClassTable(AddClassTable c) {
    loadingDialog.show();
    final AsyncHttpClient client = new AsyncHttpClient();
    String url = "https://h5.classapp.example/index.php/App/RequestInterface/send/taskid/"
        + "TN009";
    RequestParams ps = new RequestParams();
    ps.put("userid", userId);
    ps.put("uuid", uuid);
    ps.put("coursetableid", classTableId);
    Log.i("coursetableid", ">>>>>>>>>>>>>>>>>>>>>>>coursetableid"
        + classTableId);
    ps.put("coursehours", c.getCoursehours());
    ps.put("courseplace", c.getCourseplace());
    ps.put("coursetime", c.getCoursetime());
    ps.put("knowledge", c.getKnowledge());
    Log.i("managerID", ">>>>>>>>>>>>>>>>>>>>>>>>managerID:"
        + newClassEdit.getClassTableMangerID());
    ps.put("coursemanageid", newClassEdit.getClassTableMangerID());
    ps.put("note", c.getNote());
    // Only selected days are sent, and each value equals its index, so Monday plus Wednesday sends
    // week[1]=1 and week[3]=3.
    if (selectedDays != null) {
      for (int i = 0; i < selectedDays.length; i++) {
        if (selectedDays[i] == true) {
          ps.put("week[" + i + "]", i);
        }
      }
    }
    // Both the toggle and a prior week-day result are needed for "1"; in every other case "0" is
    // sent and remanentCourse is left out.
    if (oneKeyCreateToggle.isChecked() && remanentCourse != null) {
      ps.put("onekeycreate", "1");
      ps.put("remanentcourse", remanentCourse);
    } else {
      ps.put("onekeycreate", "0");
    }
    // A file that ps.put cannot find is logged and skipped while the loop goes on, so the img
    // indices can have gaps, such as img[0] and img[2].
    if (imageFiles.size() > 0) {
      for (int i = 0; i < imageFiles.size(); i++) {
        File file = new File(imageFiles.get(i).getImagefile());
        try {
          Log.e("imageIndex", "iiiiiiiiiiiiiiii" + i);
          Log.e("imageIndex", "iiiiiiiiiiiiiiiifile" + file.getAbsolutePath());
          ps.put("img[" + i + "]", file);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
      }
    }
    ps.put("studentname", c.getStudentname());

    // The call returns at once; the loading dialog shown above stays up until the callback runs.
    client.post(url, ps, new EditClassCallback(this));

  }

  /**
   * Inserts a clock row of {alarmTime, "yes", time} and logs whether ClockDao reported success.
   */
  public static void insertAlarm(String alarmTime, String time, Context context) {
    ClockDao clockDao = new ClockDao(context);
    if (clockDao.insertClock(new Object[] {
        alarmTime, "yes", time })) {
      Log.i("插入闹钟成功", "插入闹钟成功" + alarmTime);
    } else {
      Log.i("插入闹钟失败", "插入闹钟失败" + alarmTime);
    }
  }

  /**
   * Updates the clock row keyed by alarmId with {condition, alarmTime}, then logs the outcome.
   */
  public static void updateAlarm(String condition, String alarmId,
      String alarmTime, Context context) {
    ClockDao clockDao = new ClockDao(context);
    if (clockDao.updateClock(
        alarmId, new Object[] { condition, alarmTime })) {
      Log.i("更新闹钟成功", "更新闹钟成功" + alarmId);
    } else {
      Log.i("更行闹钟成功", "更新闹钟成功" + alarmId);
    }
  }

  // Schedules a one-time reminder broadcast at the given time
  void setAlarm(Calendar calendar) {
    if (alarmIntent != null) {
      alarmIntent = null;
    }
    // A new intent is built on every call, so extras from an earlier call are not carried over.
    alarmIntent = ClassTableDetailEditActivity.clockIntent(this, classTableId);
    if (timeText.getText().toString() != "") {
      if (orderType != 1 && orderType != 2) {
        Bundle bundle = new Bundle();
        bundle.putString("time", "您有一个上课提醒  " + timeText.getText().toString());
        alarmIntent.putExtras(bundle);
      } else {
        Bundle bundle = new Bundle();
        // For order types 1 and 2 the text uses the second space-separated word of the
        // NewClassEdit title, so that title must contain a space. The classTable name is used only
        // when newClassEdit is null, and an empty text when both are null.
        String fallback = classTable != null
            ? "”" + classTable.getClassTableName() + "”上课提醒"
            + timeText.getText().toString() : "";
        bundle.putString("time", newClassEdit != null
            ? "”" + newClassEdit.getClassTitle().split(" ")[1] + "”上课提醒"
            + timeText.getText().toString() : fallback);
        alarmIntent.putExtras(bundle);
      }
    }
    // Request code 7 with FLAG_UPDATE_CURRENT makes each call reuse one PendingIntent and replace
    // its extras, so only the latest one-time reminder stays scheduled.
    alarmPendingIntent = PendingIntent.getBroadcast(this, 7, alarmIntent,
        PendingIntent.FLAG_UPDATE_CURRENT);
    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
        alarmPendingIntent);
  }

  // Schedules a repeating reminder for each selected week day
  void setRepeatingAlarm() {
    if (alarmIntent != null) {
      alarmIntent = null;
    }
    // The reminder text is chosen as in setAlarm, except that types 1 and 2 use the
    // grade-and-subject name here.
    alarmIntent = ClassTableDetailEditActivity.clockIntent(this, classTableId);
    if (timeText.getText().toString() != "") {
      if (orderType != 1 && orderType != 2) {
        Bundle bundle = new Bundle();
        bundle.putString("time", "您有一个上课提醒  " + classTable.getTimestring());
        alarmIntent.putExtras(bundle);
      } else {
        Bundle bundle = new Bundle();
        bundle.putString("time", "”" + newClassEdit.getGradeAndSubjectName()
            + "”上课提醒" + timeText.getText().toString());
        alarmIntent.putExtras(bundle);
      }
    }
    // The class moment comes from the current date and time texts; both the default offset and the
    // day shift below are measured from it.
    Calendar classDay = ClassTableDetailEditActivity.classDay(dateText, timeText);
    if (alarmState == 0) {
      // No offset picked: "提前一小时提醒", as shown.
      alarmCalendar = (Calendar) classDay.clone();
      alarmCalendar.add(Calendar.HOUR, -1);
    }
    if (selectedDays != null) {
      for (int i = 0; i < selectedDays.length; i++) {
        if (selectedDays[i]) {
          // The first day i (0 is Sunday) on or after the class's day.
          Calendar start = (Calendar) alarmCalendar.clone();
          // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding 8 keeps the sum
          // positive before % 7. Example: the class is on Wednesday (4) and Monday (i=1) is
          // selected, so (1+8-4)%7 = 5 days later. When Wednesday itself is selected, (3+8-4)%7 =
          // 0.
          start.add(Calendar.DATE, (i + 8 - classDay.get(Calendar.DAY_OF_WEEK)) % 7);
          // Request code i gives each selected day its own PendingIntent, so one day's alarm does
          // not replace another's. All of them share the same extras.
          alarmPendingIntent = PendingIntent.getBroadcast(this, i, alarmIntent,
              PendingIntent.FLAG_UPDATE_CURRENT);
          // 604800000 ms is 7 × 24 × 3600 × 1000, one week, so each alarm fires again on the same
          // weekday.
          alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
              start.getTimeInMillis(),
              604800000L,
              alarmPendingIntent);
        }
      }
    }
  }

  /**
   * Called once the user picks a reminder offset, so that setRepeatingAlarm keeps the
   * alarmCalendar that was picked instead of the one-hour default.
   */
  void markAlarmChanged() {
    alarmState = 1;
  }

  /**
   * Cancels the reminders for classTableId; the cancelling itself happens in
   * ClassTableDetailEditActivity.cancelAlarms.
   */
  void cancelAlarm() {
    ClassTableDetailEditActivity.cancelAlarms(this, classTableId);
  }

  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    // The layout is set before super.onCreate. The view fields used below, such as nameText, are
    // assigned only in initViews, so they must be bound by the time super.onCreate returns.
    setContentView(R.layout.activity_class_table_detail_edit_1);
    super.onCreate(savedInstanceState);
    newClassEdit = (NewClassEdit) getIntent().getSerializableExtra("new_class_edit");
    // classTableId stays null when this check fails, and then the clock lookup below is skipped.
    if (newClassEdit.getClassTableID() != "") {
      classTableId = newClassEdit.getClassTableID();
      Log.i("courseID", ">>>>>>>>>>>>>>>>>>>>>>>>>courseID:" + classTableId);

    }
    studentName = newClassEdit.getStudentName();
    nameText.setText(studentName);
    classTitle = newClassEdit.getClassTitle();
    courseDuration = newClassEdit.getCourseTableDruation();
    Log.d("classorderType", "tttttttttttttttttt" + newClassEdit.getClassType());
    // For order type 1 the order-info row is shown, and removing the listeners stops taps on the
    // name and order rows from opening editors.
    if (newClassEdit.getClassOrderType() == 1) {
      orderType = 1;
      studentLayout.setVisibility(View.VISIBLE);
      studentLayout.setOnClickListener(null);
      nameLayout.setOnClickListener(null);
      if (newClassEdit.getStudentName() != null && classTitle != null) {
        nameText.setText(newClassEdit.getStudentName());
        classTitleText.setText(classTitle);
      }
    }
    // For order type 2 the hours and name rows cannot be tapped, and the name row shows the class
    // title under the label "关联订单".
    if (newClassEdit.getClassOrderType() == 2) {
      orderType = 2;
      hoursLayout.setOnClickListener(null);
      // nameLayout这个和orderLabel是不一样的东西
      orderLabel.setText("关联订单");
      nameText.setText(classTitle);
      nameLayout.setOnClickListener(null);
    }
    // A stored duration such as "2" is shown as "2小时"; when it is null the field is blank, and
    // saving then stops at the hours check.
    if (courseDuration != null) {
      hoursText.setText(courseDuration + "小时");
    } else {
      hoursText.setText("");
    }
    locationText.setText(location);
    knowledgeText.setText(knowledge);
    noteText.setText(note);
    // With no class date-time the date text gets defaultDate. Otherwise the value must be
    // "year/month/day hour:minute" with a single space, because dts[1] and each split index are
    // read without checks.
    if (classDateTime == null) {
      dateText.setText(defaultDate);
    } else {
      String[] dts = classDateTime.split(" ");
      String[] tmpDate = dts[0].split("/");
      String[] tmpTime = dts[1].split(":");
      classCalendar.set(Integer.parseInt(tmpDate[0]),
          Integer.parseInt(tmpDate[1]), Integer.parseInt(tmpDate[2]),
          Integer.parseInt(tmpTime[0]), Integer.parseInt(tmpTime[1]));
      String[] dc = new String[] { dts[0], dts[1], };
      dateText.setText(dc[0]);
      timeText.setText(dc[1]);
    }
    ClockDao clockDao = new ClockDao(ClassTableDetailEditActivityForNotice.this);
    // The clock row is read only for an existing entry. Slot 0 holds the on/off flag and slot 1
    // holds the offset, where "0" means one hour and any other value is shown as minutes.
    if (classTableId != null) {
      String[] array = clockDao.queryClock(classTableId);
      if (array[0].equals("yes")) {
        alarmEnabled = 1;
        reminderDetailLayout.setVisibility(View.VISIBLE);
        if (array[1] != "") {
          if (array[1].equals("0")) {
            reminderText.setText("提前一小时提醒");
          } else {
            reminderText.setText("提前" + array[1] + "分钟提醒");
          }
        }
        alarmToggle.setChecked(true);
      }
    }
    // setAlarm and setRepeatingAlarm use this manager, so they must run after onCreate.
    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    dayList = new LinkedList<Integer>();
    dayList.add(1);

  }

  /**
   * Returns wheel indices for the year, month, day, hour and minute of classCalendar. An entry
   * with no matching string stays 0, so a year outside years selects the first one. The month adds 1
   * because Calendar.MONTH counts from 0: March is 2, which matches "03" at index 2.
   */
  private int[] getCurrentTimeIndices() {
    int[] s = new int[5];
    for (int i = 0; i < years.length; i++) {
      int y = Integer.parseInt(years[i]);
      if (y == classCalendar.get(Calendar.YEAR)) {
        s[0] = i;
        break;
      }
    }
    for (int i = 0; i < months.length; i++) {
      int m = Integer.parseInt(months[i]);
      if (m == classCalendar.get(Calendar.MONTH) + 1) {
        s[1] = i;
        break;
      }
    }
    for (int i = 0; i < days.length; i++) {
      int d = Integer.parseInt(days[i]);
      if (d == classCalendar.get(Calendar.DAY_OF_MONTH)) {
        s[2] = i;
        break;
      }
    }
    for (int i = 0; i < hours.length; i++) {
      int h = Integer.parseInt(hours[i]);
      if (h == classCalendar.get(Calendar.HOUR_OF_DAY)) {
        s[3] = i;
        break;
      }
    }
    for (int i = 0; i < minutes.length; i++) {
      int m = Integer.parseInt(minutes[i]);
      if (m == classCalendar.get(Calendar.MINUTE)) {
        s[4] = i;
        break;
      }
    }
    return s;
  }

  /**
   * Grows by one for each photo added and is never reset, so every ImageFiles made on this screen
   * gets its own index.
   */
  private int imageIndex = 0;
  /**
   * Callback handed to every photo fragment created in onActivityResult.
   */
  private IntCallback photoListener = new NoticeImageRemovedListener(this);

  /**
   * At most four photos: below four the add button shows, and at exactly four it is hidden.
   */
  final void updatePhotoButton() {
    if (imageFiles.size() < 4) {
      addPhotoButton.setVisibility(View.VISIBLE);
    } else if (imageFiles.size() == 4) {
      addPhotoButton.setVisibility(View.GONE);
    }
  }

  @Override
  public final void initViews() {
    // Defaults to now, so the date and time wheels open on the current moment unless onCreate
    // loads a class date-time.
    classCalendar = Calendar.getInstance();
    imageFiles = new ArrayList<ImageFiles>();
    // Months and days count from 1 and hours and minutes from 0, which gives "01"–"12", "01"–"31",
    // "00"–"23" and "00"–"59". Index i of months therefore matches Calendar.MONTH i.
    for (int i = 0; i < months.length; i++) {
      if (i <= 8) {
        months[i] = "0" + (i + 1);
      } else {
        months[i] = i + 1 + "";
      }
    }
    for (int i = 0; i < days.length; i++) {
      if (i <= 8) {
        days[i] = "0" + (i + 1);
      } else {
        days[i] = i + 1 + "";
      }
    }
    for (int i = 0; i < hours.length; i++) {
      if (i <= 9) {
        hours[i] = "0" + i;
      } else {
        hours[i] = i + "";
      }
    }
    for (int i = 0; i < minutes.length; i++) {
      if (i <= 9) {
        minutes[i] = "0" + i;
      } else {
        minutes[i] = i + "";
      }
    }
    // The pickers are built only after the option arrays above are filled.
    datePicker = new WheelPickerDialog(this, years, months, days);
    timePicker = new TwoWheelPicker(this, hours, minutes);
    hoursPicker = new SinglePicker(this, courseHourOptions,
        new NoticeDurationListener(this));
    reminderPicker = new SinglePicker(this, reminderOptions,
        new NoticeReminderListener(this));
    reminderText = (TextView) findViewById(R.id.reminder_option_text);
    titleText = (TextView) findViewById(R.id.title_text);
    saveButton = (Button) findViewById(R.id.save_button);
    backButton = (TextView) findViewById(R.id.back_button);
    knowledgeText = (TextView) findViewById(R.id.knowledge_text);
    dateText = (TextView) findViewById(R.id.class_date_text);
    orderLabel = (TextView) findViewById(R.id.order_label);
    noteText = (TextView) findViewById(R.id.course_note_text);
    addPhotoButton = (ImageView) findViewById(R.id.add_photo_button);
    photoContainer = (LinearLayout) findViewById(R.id.photo_container);
    addPhotoButton.setOnClickListener(this);
    photoPicker = new MediaPopupWindow(this);
    weekDaysText = (TextView) findViewById(R.id.week_selector_week_days_text);
    oneKeyCreateToggle = (ToggleButton) findViewById(R.id.toggle_button_idd);
    alarmToggle = (ToggleButton) findViewById(R.id.clock_remind_alert);
    classTitleText = (TextView) findViewById(R.id.class_order_info);
    studentLayout = (LinearLayout) findViewById(R.id.order_info_id);
    nameText = (TextView) findViewById(R.id.student_name_text);
    nameLayout = (LinearLayout) findViewById(R.id.student_name_editor);
    nameLayout.setOnClickListener(this);
    hoursLayout = (LinearLayout) findViewById(R.id.course_hours_editor);
    hoursLayout.setOnClickListener(this);
    knowledgeLayout = (LinearLayout) findViewById(R.id.course_knowledge_editor);
    knowledgeLayout.setOnClickListener(this);
    noteLayout = (LinearLayout) findViewById(R.id.course_note_editor);
    noteLayout.setOnClickListener(this);
    locationLayout = (LinearLayout) findViewById(R.id.location_editor);
    locationLayout.setOnClickListener(this);
    reminderLayout = (LinearLayout) findViewById(R.id.reminder_alert);
    reminderLayout.setOnClickListener(this);
    weekDaysLayout = (LinearLayout) findViewById(R.id.week_selector_tip_editor);
    weekDaysLayout.setOnClickListener(this);
    hoursText = (TextView) findViewById(R.id.course_hours_text);
    locationText = (TextView) findViewById(R.id.location_text);
    dateText.setOnClickListener(this);
    timeText = (TextView) findViewById(R.id.class_time_text);
    timeText.setOnClickListener(this);
    tipText = (TextView) findViewById(R.id.week_one_key_run_text);
    backButton.setText("课程表编辑");
    saveButton.setText("保存");
    saveButton.setTextColor(Color.WHITE);
    oneKeyCreateToggle.setOnClickListener(this);
    titleText.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    extraLayout = (LinearLayout) findViewById(R.id.week_one_key_run_id);
    reminderDetailLayout = (LinearLayout) findViewById(R.id.reminder_detail);
    extraLayout.setVisibility(View.GONE);
    // The reminder details start hidden and show the one-hour default; onCreate shows them again
    // when a stored clock is on.
    reminderDetailLayout.setVisibility(View.GONE);
    reminderText.setText("提前一小时提醒");
    alarmToggle.setOnCheckedChangeListener(new NoticeSwitchListener(this));
    oneKeyCreateToggle.setOnCheckedChangeListener(new StartSwitchListener(this));
    // userId and uuid come from the saved session and go with every upload.
    User user = UserSession.loadSession(this).user;
    userId = user.getUserid();
    uuid = user.getUuid();
  }

  @Override
  public final void initData() {
    loadingDialog = LoadingDialog.createLoading(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Each text editor returns its value in "inputinfo"; a null value leaves the field unchanged.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_CODE_NAME) {
        String n = data.getStringExtra("inputinfo");
        if (n != null) {
          nameText.setText(n);
        }
      }
      if (requestCode == REQUEST_CODE_HOURS) {
        String h = data.getStringExtra("inputinfo");
        if (h != null) {
          hoursText.setText(h);
        }
      }
      if (requestCode == REQUEST_CODE_LOCATION) {
        String l = data.getStringExtra("inputinfo");
        if (l != null) {
          locationText.setText(l);
        }
      }
      if (requestCode == REQUEST_CODE_KNOWLEDGE) {
        String k = data.getStringExtra("inputinfo");
        if (k != null) {
          knowledgeText.setText(k);
        }
      }
      if (requestCode == REQUEST_CODE_NOTE) {
        String n = data.getStringExtra("inputinfo");
        if (n != null) {
          noteText.setText(n);
        }
      }
      if (requestCode == REQUEST_CODE_DATE) {
        String dt = data.getStringExtra("inputinfo");
        if (dt != null) {
          dateText.setText(dt);
        }
      }
      // The week-day picker returns one flag per day in "whichday", plus "reman" for one-key
      // create.
      if (requestCode == REQUEST_CODE_WEEK_DAYS) {
        selectedDays = data.getBooleanArrayExtra("whichday");
        String dateText = "每周(";
        remanentCourse = data.getStringExtra("reman");
        // Each selected day's label is followed by a comma, so Monday plus Wednesday reads
        // "每周(一,三,)", ending in a comma.
        for (int i = 0; i < selectedDays.length; i++) {
          if (selectedDays[i] == true) {
            dateText += weekdayNames[i] + ",";
          }
        }
        dateText += ")";
        weekDaysText.setText(dateText);
      }
    }
    // The photo request codes are checked outside the RESULT_OK block; each branch checks
    // resultCode itself.
    if (requestCode == PICK_IMAGE) {
      if (resultCode == RESULT_OK) {
        // With no result intent, the URI comes from the popup's text. This branch only sets
        // photoPath and adds no photo.
        Uri photoUri = data == null ? BitmapUtils.toUri(
            photoPicker.text) : data.getData();
            photoPath = BitmapUtils.getImagePath(
                this, photoUri, 2);
      }
    } else if (requestCode == TAKE_PHOTO) {
      if (resultCode == RESULT_OK) {
        // A taken photo is loaded from photoPath; when the bitmap is null nothing is added.
        Bitmap bitmap = BitmapUtils.loadBitmap(photoPath);
        // 将压缩图片添加进去
        if (bitmap != null) {
          // Each accepted photo gets its JPEG bytes, a fresh index and its own fragment in
          // photo_container, and the button is updated right after it joins the list.
          if (imageFiles.size() <= 4) {
            ImageFiles imagefile = new ImageFiles();
            imagefile.setImagefile(photoPath);
            imagefile
                .setBitmap(ClassTableDetailConstomEditActivity.bitmapToJpegBytes(bitmap));
            imagefile.setIndex(imageIndex++);
            imageFiles.add(imagefile);
            photoFragment = new ClassTableEidtPhotoFragment();
            Bundle args = new Bundle();
            args.putSerializable("image", imagefile);
            photoFragment.setArguments(args);
            photoFragment.setCallback(photoListener);
            updatePhotoButton();
            FragmentManager fm = getSupportFragmentManager();
            // commitAllowingStateLoss lets the fragment be added even when the activity's state
            // has already been saved, where commit would throw IllegalStateException.
            fm.beginTransaction().add(R.id.photo_container, photoFragment)
                .commitAllowingStateLoss();
          }
        }
      }
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.title_text:
      finish();
      break;
    case R.id.student_name_editor:
      // The current name is passed as "info" only when the name text is not empty; the other text
      // editors below follow the same pattern.
      Intent nameIntent = new Intent(this, ClassTableEditInfoText.class);
      nameIntent.putExtra("stuname", "st");
      nameIntent.putExtra("type", "name");
      if (nameText.getText().toString() != "") {
        nameIntent.putExtra("info", nameText.getText().toString());
      }
      startActivityForResult(nameIntent, REQUEST_CODE_NAME);
      break;
    case R.id.add_photo_button:
      photoPicker.show(1);
      break;
    case R.id.course_hours_editor:
      hoursPicker.show();
      break;
    case R.id.class_date_text:
      int[] current = getCurrentTimeIndices();
      // The month and day indices are offset by the lengths of months (12) and days (31), so March
      // (index 2) on the 5th (index 4) is passed as 14 and 35.
      datePicker.show(current[0], current[1] + 12, current[2] + 31);
      datePicker.setConfirmListener(new DatePickedListener2(this));
      break;
    case R.id.class_time_text:
      timePicker.setAffixes("", ":", "");
      int[] current2 = getCurrentTimeIndices();
      timePicker.showAt(current2[3], current2[4]);
      timePicker.setDataListener(new TimePickedListener2(this));
      break;
    case R.id.location_editor:
      Intent c1Intent = new Intent(this, ClassTableEditInfoText.class);
      c1Intent.putExtra("type", "location");
      c1Intent.putExtra("where", "wh");
      if (locationText.getText().toString() != "") {
        c1Intent.putExtra("info", locationText.getText().toString());
      }
      startActivityForResult(c1Intent, REQUEST_CODE_LOCATION);
      break;
    case R.id.course_knowledge_editor:
      Intent c2Intent = new Intent(this, ClassTableEditInfoText.class);
      c2Intent.putExtra("type", "knowleage");
      if (knowledgeText.getText().toString() != "") {
        c2Intent.putExtra("info", knowledgeText.getText().toString());
      }
      startActivityForResult(c2Intent, REQUEST_CODE_KNOWLEDGE);
      break;
    case R.id.course_note_editor:
      Intent c3Intent = new Intent(this, ClassTableEditInfoText.class);
      c3Intent.putExtra("type", "note");
      if (noteText.getText().toString() != "") {
        c3Intent.putExtra("info", noteText.getText().toString());
      }
      startActivityForResult(c3Intent, REQUEST_CODE_NOTE);
      break;
    // The week-day result sets selectedDays, remanentCourse and the summary text in
    // onActivityResult.
    case R.id.week_selector_tip_editor:
      Intent c4Intent = new Intent(this, ClassOneKeyCreateTable.class);
      startActivityForResult(c4Intent, REQUEST_CODE_WEEK_DAYS);
      break;
    case R.id.save_button:
      // Saving needs name, hours, date and time. Location, knowledge and note may be empty.
      if (nameText.getText().toString().trim().equals("")
          || hoursText.getText().toString().trim().equals("")
          || dateText.getText().toString().trim().equals("")
          || timeText.getText().toString().trim().equals("")) {
        // The message reports the first empty field in the order hours, name, date, time. With
        // both name and hours empty, only "请输入上课时长" is shown.
        if (hoursText.getText().toString().trim().equals("")) {
          Toast.makeText(this, "请输入上课时长", Toast.LENGTH_SHORT).show();
        } else if (nameText.getText().toString().trim().equals("")) {
          Toast.makeText(this, "请输入学生姓名", Toast.LENGTH_SHORT).show();
        } else if (dateText.getText().toString().trim().equals("")) {
          Toast.makeText(this, "请输入上课日期", Toast.LENGTH_SHORT).show();
        } else if (timeText.getText().toString().trim().equals("")) {
          Toast.makeText(this, "请输入上课时间", Toast.LENGTH_SHORT).show();
        }
      } else {
        // The course time is the date text, a space, then the time text, without trimming; the
        // fixed 1 is passed between note and student name.
        AddClassTable c = new AddClassTable(hoursText.getText().toString()
            .trim(), locationText.getText().toString().trim(), dateText
            .getText().toString()
            + " " + timeText.getText().toString(), knowledgeText.getText()
            .toString().trim(), noteText.getText().toString().trim(), 1,
            nameText.getText().toString().trim());
        uploadClassTable(c);
      }
      break;
    case R.id.reminder_alert:
      reminderPicker.show();
      break;
    default:
      break;
    }
  }
}

/*
 * Lets the user view or edit a one-to-one course held in the course field. onCreate picks the mode
 * from the launching Bundle: state 1 builds an empty Course, and state 2 shows a serialized one.
 * Title, price and time edits come back through onActivityResult. Each time, it clears the shared
 * requestParams map, puts the one changed field and passes it to sendUpdate, which adds user and
 * course identity and sends it with a callback tagged by the request code. handleBack chooses
 * between returning the edited course to the caller, simply finishing, or sending a request with
 * the course id.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.SlotChangeListener;
import com.rennonix.listener.WeekSelectListener;
import com.rennonix.model.Campus;
import com.rennonix.model.CampusTheList;
import com.rennonix.model.Course;
import com.rennonix.model.User;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.ChoiceDialog;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.ScrollViewToMouchCourse;
import com.rennonix.view.ToastHelper;
import com.rennonix.view.TwoWheelPicker;
import com.rennonix.view.WheelPickerPopup;

import java.util.HashMap;
import java.util.List;

public class CourseOneActivity extends BaseActivity {
   TextView gradeView;
   TextView titleValueView;
   TextView priceView;
   TextView countView;
   TextView timeView;
   TextView schoolView;
   TextView divideView;
   ToggleButton auditionToggle;

   private RelativeLayout gradeRow, titleRow, priceRow, countRow, schoolRow, divideRow, timeRow;
   private TextView backView, titleView;
   private Button saveButton, deleteButton;
   private ScrollViewToMouchCourse scrollView;
   private String[] schoolNames;
   /**
    * A new Course of type 1 in state 1, or the Bundle's course in state 2; finishWithResult hands
    * this object back to the caller.
    */
   Course course;
   /**
    * Only the first three codes are matched in onActivityResult; openPriceEditor starts its screen
    * with the literal 2, which equals priceRequestCode.
    */
   private final int titleRequestCode = 1, priceRequestCode = 2, timeRequestCode = 3, codeFour = 4, codeFive = 5, codeSix = 6,
         codeSeven = 7, codeEight = 8;

   private int position = -1;
   /**
    * 1 for a new course, 2 for an existing one, -1 until onCreate reads the Bundle; handleBack
    * branches on it.
    */
   int state = -1;
   TwoWheelPicker priceRangePicker;
   WheelPickerPopup timePicker;
   WheelPickerPopup durationPicker, schoolPicker;
   /**
    * Shared by all requests: every caller clears it before filling, so no field from an earlier
    * request is sent again.
    */
   HashMap<String, String> requestParams;
   User user;
   List<Campus> campuses;
   LoadingDialog progressDialog;
   ChoiceDialog loadingPopup;
   private ClickHandler clickListener = new CourseOneClickListener(
         this, this);
   private SlotChangeListener slotListener = new CourseOneGradeListener(
         this);
   WeekSelectListener pickerListener = new CourseOnePickerListener(
         this);

   /**
    * 根据议价状态把当前价格传给价格编辑页面
    */
   static void openPriceEditor(CourseOneActivity activity, Class<?> cls) {
      // Extras follow the negotiable code: 2 sets only isMeet, 1 with a price sets isTalkMonty and
      // price, and any other code with a price sets price. Example: code 1 and price 80 give
      // isTalkMonty true and price 80. A null code sends no price at all.
      Intent intent = new Intent(activity, cls);
      String coursePrice = activity.course.getCoursePrice();
      if (activity.course.getCoursePriceNegotiable() != null) {
         int negotiable = Integer.parseInt(activity.course.getCoursePriceNegotiable());
         if (negotiable == 2) {
            intent.putExtra("isMeet", true);
         } else if (negotiable == 1 && coursePrice != null) {
            intent.putExtra("isTalkMonty", true);
            intent.putExtra("price", coursePrice);
         } else if (coursePrice != null) {
            intent.putExtra("price", coursePrice);
         }
      }
      intent.putExtra("courseClass", 1);
      activity.startActivityForResult(intent, 2);
   }

   /**
    * The caller fills params with the changed field; this adds uuid, userid, coursetype 1 and,
    * only for a course with a non-empty id, courseid. requestCode goes to CourseOneLoadCallback so
    * the reply can be tied to the edited field.
    */
   final void sendUpdate(HashMap<String, String> params, final int requestCode) {
      progressDialog.show();
      params.put("uuid", user.getUuid());
      params.put("userid", user.getUserid());
      params.put("coursetype", "1");
      if (course.getCourseId() != null && course.getCourseId().length() > 0) {
         params.put("courseid", course.getCourseId());
      }
      VolleyRequests.sendRequest(this, "https://h5.school.example/index.php/App/RequestInterface/send/taskid/TU003",
            params, new CourseOneLoadCallback(this, requestCode));
   }

   /**
    * Grade, title, price, count and time are required; school, divide and audition are not
    * checked. Any blank one shows a toast and gives false.
    */
   static boolean checkRequiredFields(CourseOneActivity activity) {
      boolean filled;
      if (!isBlank(activity.course.getCourseGrade()) && !isBlank(activity.course.getCourseTitle())
            && !isBlank(activity.course.getCoursePrice()) && !isBlank(activity.course.getCourseCount())
            && !isBlank(activity.course.getCourseTime())) {
         filled = true;
      } else {
         new ToastHelper(activity).showToast("请将*字段填写完成");
         filled = false;
      }
      return filled;
   }

   /**
    * Returns the unchanged position and the whole edited course with RESULT_OK.
    */
   final void finishWithResult() {
      Intent intent = new Intent();
      intent.putExtra("position", position);
      intent.putExtra("course", course);
      setResult(RESULT_OK, intent);
      finish();
   }

   static boolean isBlank(String text) {
      if (text == null || text.length() == 0)
         return true;
      return false;
   }

   /**
    * 点击返回键的操作
    */
   final void handleBack() {

      if (state == 2) {
         finishWithResult();
         finish();
         return;
      }

      // With no id, no request is made and the screen just finishes.
      if (course.getCourseId() == null || course.getCourseId().length() == 0) {
         finish();
         return;
      }

      // Only a new course (state 1) that has since gained an id goes on; any other state leaves
      // the screen open.
      if (state != 1 || course.getCourseId() == null) {
         return;
      }

      // Reads the session user afresh and sends only identity and course id;
      // CourseOneFinishCallback handles the reply.
      User user = UserSession.loadSession(this).user;
      String userid = user.getUserid();
      String uuid = user.getUuid();
      requestParams.clear();
      requestParams.put("uuid", uuid);
      requestParams.put("userid", userid);
      requestParams.put("courseid", course.getCourseId());
      progressDialog.show();
      VolleyRequests.sendRequest(this, "https://h5.school.example/index.php/App/RequestInterface/send/taskid/TD003",
            requestParams, new CourseOneFinishCallback(this));
   }

   @Override
   public final void initViews() {

      user = UserSession.loadSession(this).user;

      scrollView = (ScrollViewToMouchCourse) findViewById(R.id.courseone_scrollview);
      backView = (TextView) findViewById(R.id.back);
      titleView = (TextView) findViewById(R.id.nav_title);
      saveButton = (Button) findViewById(R.id.common_text_btn);
      gradeView = (TextView) findViewById(R.id.courseone_grade_textview);
      titleValueView = (TextView) findViewById(R.id.courseone_title_textview);
      priceView = (TextView) findViewById(R.id.courseone_price_textview);
      countView = (TextView) findViewById(R.id.courseone_count_textview);
      timeView = (TextView) findViewById(R.id.courseone_time_textview);
      schoolView = (TextView) findViewById(R.id.courseone_school_textview);
      divideView = (TextView) findViewById(R.id.courseone_divide_textview);
      auditionToggle = (ToggleButton) findViewById(R.id.courseone_toggle);
      gradeRow = (RelativeLayout) findViewById(R.id.courseone_grade_layout);
      titleRow = (RelativeLayout) findViewById(R.id.courseone_title_layout);
      priceRow = (RelativeLayout) findViewById(R.id.courseone_price_layout);
      countRow = (RelativeLayout) findViewById(R.id.courseone_count_layout);
      schoolRow = (RelativeLayout) findViewById(R.id.courseone_school_layout);
      divideRow = (RelativeLayout) findViewById(R.id.courseone_divide_layout);
      timeRow = (RelativeLayout) findViewById(R.id.courseone_time_layout);

      priceRangePicker = new TwoWheelPicker(this,
            GlobalState.emptyStringTable[0], GlobalState.emptyStringTable[1]);

      deleteButton = (Button) findViewById(R.id.courseone_delete);
      campuses = CampusTheList.getSingleton().getList();
      // One slot per campus plus a final 无; three campuses fill indices 0 to 2 with names and
      // index 3 with 无. Null or empty names become empty strings.
      schoolNames = new String[campuses.size() + 1];

      for (int i = 0; i < campuses.size(); i++) {
         String schoolName = campuses.get(i).getSchoolName();
         if (schoolName == null || schoolName.length() == 0)
            schoolNames[i] = "";
         else
            schoolNames[i] = schoolName;
      }

      schoolNames[campuses.size()] = "无";
      schoolPicker = new WheelPickerPopup(this, schoolNames);
      requestParams = new HashMap<String, String>();
      loadingPopup = new ChoiceDialog(this);
   }

   @Override
   public final void initData() {

      progressDialog = LoadingDialog.createLoading(this);
      // One click handler serves the back view, save button, every row, the toggle and the delete
      // button.
      backView.setOnClickListener(clickListener);
      saveButton.setOnClickListener(clickListener);
      titleView.setText("一对一课程详情");
      saveButton.setText("保存");
      saveButton.setTextColor(Color.parseColor("#ffffff"));
      gradeRow.setOnClickListener(clickListener);
      titleRow.setOnClickListener(clickListener);
      priceRow.setOnClickListener(clickListener);
      countRow.setOnClickListener(clickListener);
      schoolRow.setOnClickListener(clickListener);
      divideRow.setOnClickListener(clickListener);
      timeRow.setOnClickListener(clickListener);
      auditionToggle.setOnClickListener(clickListener);
      deleteButton.setOnClickListener(clickListener);

      priceRangePicker.kind = 4;
      priceRangePicker.setConfirmListener(slotListener);

      // Labels run 1 to 20, with index j holding j + 1, so the default index 6 preselects 7.
      String[] durationSlots = new String[20];
      for (int j = 0; j < 20; j++) {
         durationSlots[j] = String.valueOf(j + 1) + "";
      }

      durationPicker = new WheelPickerPopup(this, durationSlots, (byte) 0);
      durationPicker.selectedIndex = 6;
      durationPicker.setConfirmListener(pickerListener);

      schoolPicker.selectedIndex = 8;
      // 设置校区的选择listener
      schoolPicker.setConfirmListener(pickerListener);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      if (resultCode != RESULT_OK) {
         return;
      }

      switch (requestCode) {
      case titleRequestCode:
         // Each case clears the shared map, puts the one changed field, then calls sendUpdate with
         // its own request code.
         requestParams.clear();
         requestParams.put("title", data.getStringExtra("title"));
         sendUpdate(requestParams, titleRequestCode);
         break;

      case priceRequestCode:
         // These are the extras CoursePriceActivity.submitPrice sets; the code is -1 if absent.
         String price = data.getStringExtra("text");
         int pricenegotiable = data.getIntExtra("pricenegotiable", -1);

         // Negotiable text is 面议, so 0 is sent as the price. For example, code 1 with text 120
         // sends 120 and 1, and code 2 sends 0 and 2.
         if (pricenegotiable == 2) {
            price = "0";
         }

         requestParams.clear();
         requestParams.put("price", price);
         requestParams.put("pricenegotiable", pricenegotiable + "");
         sendUpdate(requestParams, priceRequestCode);
         break;

      case timeRequestCode:
         requestParams.clear();
         requestParams.put("time", data.getStringExtra("text"));
         sendUpdate(requestParams, timeRequestCode);
         break;
      }
   }

   @Override
   public void onBackPressed() {
      // Back is routed through handleBack, which may return a result or send a request instead of
      // just closing.
      handleBack();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {

      // The code after super.onCreate uses deleteButton, scrollView and the text views that
      // initViews assigns, so they must be bound by then.
      setContentView(R.layout.activity_courseone);
      super.onCreate(savedInstanceState);
      // 第一次编辑课程时显示课程引导页
      SharedPreferences preferences = getSharedPreferences("guidance", MODE_PRIVATE);
      // The guide opens only while the global isShow and this screen's courseOneIsShow are both
      // true (default true). The latter is cleared by a synchronous commit first, so it opens
      // once.
      if (preferences.getBoolean("isShow", true) && preferences.getBoolean("courseOneIsShow", true)) {
         preferences.edit().putBoolean("courseOneIsShow", false).commit();
         startActivity(new Intent(this, GuidanceCourseActivity.class));
      }
      Bundle bundle = getIntent().getBundleExtra("bundle");
      int flag = bundle.getInt("state");
      position = bundle.getInt("position");

      // flag 1 means a new course, which has nothing to delete.
      if (flag == 1) {
         course = new Course();
         course.setCourseType("1");
         state = 1;
         deleteButton.setVisibility(View.GONE);
      } else {
         state = 2;
         course = (Course) bundle.getSerializable("course");
         String es = course.getEditState();

         // Edit state 2 turns on the scroll view's edit mode; a missing or empty value leaves it
         // as is.
         if (es != null && es.length() > 0) {
            int esInt = Integer.parseInt(es);
            if (esInt == 2) {
               scrollView.setEdit(true);
            }
         }

         Course el = course;
         // Grade and subject share one line as grade/subject, so G and S give G/S.
         String courseGrade = el.getCourseGrade() + "";
         String courseSubject = el.getCourseSubject();
         String grade_subject = new StringBuilder(courseGrade).append("/")
               .append(courseSubject).toString();
         DensityUtil.setText(grade_subject,
               gradeView);
         DensityUtil.setText(el.getCourseTitle(),
               titleValueView);

         // Negotiable code 2 shows 面议; other codes show the price followed by 元/小时.
         if (el.getCoursePriceNegotiable() != null && Integer.parseInt(el.getCoursePriceNegotiable()) == 2) {
            priceView.setText("面议");
         } else {
            DensityUtil.setText(new StringBuilder(String.valueOf(el
                  .getCoursePrice()))
                  .append("元/小时").toString(), priceView);
         }

         DensityUtil.setText(el.getCourseCount() + "小时", countView);
         DensityUtil.setText(el.getCourseTime(), timeView);
         List<Campus> campusList = CampusTheList.getSingleton().getList();

         // With no campuses the school row is hidden.
         if (campusList == null || campusList.size() == 0) {
            schoolRow.setVisibility(View.GONE);
         } else {
            DensityUtil.setText(el.getCourseOrgschool(),
                  schoolView);
         }

         DensityUtil.setText(
               el.getCourseDivided()
                     + "小时", divideView);
         // Audition shows as on only for the value 1.
         if (el.getCourseCanAudition().equals("1")) {
            auditionToggle.setChecked(true);
         }
      }
   }
}

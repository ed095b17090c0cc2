/*
 * Shows and edits one course, sending each changed field to the server as soon as it is confirmed
 * instead of in one final save. onCreate reads a bundle whose "state" selects either a new empty
 * course (mode 1) or a passed-in Course, whose values then fill the rows. Each row opens a picker
 * or a child activity. onActivityResult turns the returned value into entries in the shared
 * requestParams map and calls submitCourseField with a code that CourseMoreSaveCallback receives.
 * Teaching-plan text rows live in planList, plan images live in plansImgList with a placeholder
 * entry appended, and the back button goes through saveOrExit.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rennonix.R;
import com.rennonix.adapter.PlanAdapter;
import com.rennonix.adapter.PlanAdapter2;
import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.DateChangeListener;
import com.rennonix.listener.SlotChangeListener;
import com.rennonix.listener.WeekSelectListener;
import com.rennonix.model.Campus;
import com.rennonix.model.CampusTheList;
import com.rennonix.model.Course;
import com.rennonix.model.Plans;
import com.rennonix.model.PlansImg;
import com.rennonix.model.User;
import com.rennonix.util.BitmapUtils;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.ChoiceDialog;
import com.rennonix.view.ListViewForScrollView;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MediaPopupWindow;
import com.rennonix.view.ScrollViewToMouchCourse;
import com.rennonix.view.ToastHelper;
import com.rennonix.view.TwoWheelPicker;
import com.rennonix.view.WheelPickerDialog;
import com.rennonix.view.WheelPickerPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CourseMoreActivity extends BaseActivity {
	/**
	 * Listener objects are built with the activity and reach back into its package-private fields,
	 * which is why many fields below are not private.
	 */
	private ClickHandler clickListener = new CourseMoreClickListener(this, this);
	private SlotChangeListener pickerListener = new CourseMoreRangeListener(this);
	WeekSelectListener selectListener = new CourseMorePickerListener(this);
	private DateChangeListener datePickListener = new CourseMoreDateListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new CourseMoreItemClickListener(this);
	private Handler handler = new CourseMoreHandler(this);

	private ScrollViewToMouchCourse scrollView;
	private TextView backButton, titleText, saveButton;
	/**
	 * Display text for each course field; onCreate fills them from the passed Course when editing.
	 */
	TextView gradeText, courseTitleText, countText, hoursText,
			priceText, beginTimeText, timeText,
			locationText, peopleScopeText, dividedText, materialText,
			requirementText, orgSchoolText;
	/**
	 * Clickable rows that all share clickListener; initData registers every one of them.
	 */
	private RelativeLayout gradeRow, titleRow, countRow, hoursRow, priceRow,
			beginTimeRow, timeRow, locationRow,
			peopleScopeRow, dividedRow, materialRow, requirementRow,
			orgSchoolRow;
	ToggleButton auditionToggle;
	private ImageView photoImageView;
	private Button submitButton;
	private ListViewForScrollView planListView;
	PlanAdapter2 planAdapter;
	TwoWheelPicker priceOptionPicker, peoplePicker, scorePicker;
	WheelPickerPopup everyTimePicker, countPicker, durationPicker, campusPicker;
	WheelPickerDialog datePicker;
	private GridView planImgGrid;
	PlanAdapter planImgAdapter;
	/**
	 * planList backs planAdapter and plansImgList backs planImgAdapter, so both must be changed in
	 * place and followed by notifyDataSetChanged.
	 */
	List<Plans> planList;
	List<PlansImg> plansImgList;
	List<Campus> campusList;
	Course course;
	Plans selectedPlan;
	User user;

	ChoiceDialog tipDialog;
	LoadingDialog loadingDialog;

	MediaPopupWindow imagePicker;
	private String imagePath;
	private String userId;
	private String uuid;
	/**
	 * Set from the bundle in onCreate; the -1 initial values mark that nothing has been assigned
	 * yet.
	 */
	int position = -1;
	private int mode;
	/**
	 * planNum holds the index of the plan row that the latest plan add, edit or delete request
	 * refers to.
	 */
	int planNum = -1, selectedPlanIndex = -1;
	/**
	 * Becomes 1 for a new course or 2 for an existing one in onCreate, and saveOrExit branches on
	 * it.
	 */
	int editMode = -1;
	/**
	 * One map reused for every request; each caller clears it first so fields from an earlier
	 * request are not sent again.
	 */
	HashMap<String, String> requestParams;
	String[] yearOptions;
	private String[] dayOptions;

	// Opens the price editor, passing the current price or the negotiable flag
	static void startPriceEditor(CourseMoreActivity activity, Class target) {
		Intent intent = new Intent(activity, target);
		intent.putExtra("state", 1);
		String coursePrice = activity.course.getCoursePrice();
		if (activity.course.getCoursePriceNegotiable() != null) {
			if (Integer.parseInt(activity.course.getCoursePriceNegotiable()) == 2) {
				intent.putExtra("isMeet", true);
			} else if (coursePrice != null) {
				intent.putExtra("price", coursePrice);
			}
		}
		intent.putExtra("courseClass", 2);
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * The bundle is stored under the caller's key, so the target activity has to read it back with
	 * that same key.
	 */
	static void startForResult(CourseMoreActivity activity, Class target,
			int requestCode, Bundle bundle, String key) {
		Intent intent = new Intent(activity, target);
		intent.putExtra(key, bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Static bridge that lets the listener classes reach the private submitCourseField.
	 */
	static void submitField(CourseMoreActivity activity,
			HashMap<String, String> params, int code) {
		activity.submitCourseField(params, code);
	}

	// Returns false and shows a tip when a required field is still empty
	static boolean checkRequired(CourseMoreActivity activity) {
		boolean complete;
		if (!isBlank(activity.course.getCourseGrade())
				&& !isBlank(activity.course.getCourseTitle())
				&& !isBlank(activity.course.getCoursePrice())
				&& !isBlank(activity.course.getCourseCount())
				&& !isBlank(activity.course.getCourseTime())
				&& !isBlank(activity.course.getCourseEveryTime())
				&& !isBlank(activity.course.getCourseBeginTime())
				&& !isBlank(activity.course.getCourseLocation())
				&& !isBlank(activity.course.getCoursePeopleScopeMax())
				&& !isBlank(activity.course.getCoursePeopleScopeMin())) {
			complete = true;
		} else {
			new ToastHelper(activity).showToast("请将*号填写完毕");
			complete = false;
		}
		return complete;
	}

	/**
	 * Sends the image file as a multipart post through AsyncHttpClient. PlanImageCallback gets
	 * imgType, so it can tell a plan image (non-null) from a plain photo (null).
	 */
	private void uploadPlanImage(String path, String imgType) {
		loadingDialog.show();
		File file = new File(path);
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("userid", userId);
			params.put("uuid", uuid);
			// A new course has no id until its first field is saved, so courseid is left out in
			// that case.
			if (course != null && course.getCourseId() != null
					&& course.getCourseId().length() > 0)
				params.put("courseid", course.getCourseId());
			// selectedPlanIndex must point into plansImgList here. It starts at -1.
			if (imgType != null)
				params.put("planid", plansImgList.get(selectedPlanIndex)
						.getPlanId());
			params.put("coursetype", 2);
			params.put("planimg", file);
			params.put("plantype", 2);
			httpClient.post("https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TU003", params,
					new PlanImageCallback(this, imgType));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives the labels "1" to maximum. For example, 5 gives {"1","2","3","4","5"}; zero gives an
	 * empty array.
	 */
	private static String[] buildNumberOptions(int maximum) {
		String[] options = new String[maximum];
		for (int i = 0; i < options.length; i++) {
			options[i] = "" + (i + 1);
		}
		return options;
	}

	/**
	 * Treats null and "" the same. Whitespace-only text counts as filled in.
	 */
	static boolean isBlank(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Adds the identity fields uuid, userid and coursetype "2" to the caller's params. Since the
	 * map passed in is usually requestParams itself, it is changed in place. The code is passed to
	 * CourseMoreSaveCallback to route the response.
	 */
	private void submitCourseField(HashMap<String, String> params, int code) {
		loadingDialog.show();
		params.put("uuid", uuid);
		params.put("userid", userId);
		params.put("coursetype", "2");
		// A new course has no id before its first save, so courseid is left out until then.
		if (course.getCourseId() != null && course.getCourseId().length() > 0) {
			params.put("courseid", course.getCourseId());
		}
		VolleyRequests.sendRequest(this, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TU003", params,
				new CourseMoreSaveCallback(this, code));
	}

	/**
	 * Finishes at once for an existing course (editMode 2) or when no id has been assigned yet.
	 * Only a new course that already has an id sends the extra request, and
	 * CourseMoreFinishCallback handles what follows.
	 */
	final void saveOrExit() {
		if (editMode == 2 || isBlank(course.getCourseId())) {
			finish();
		} else if (editMode == 1 && course.getCourseId() != null) {
			requestParams.clear();
			requestParams.put("uuid", uuid);
			requestParams.put("userid", userId);
			requestParams.put("courseid", course.getCourseId());
			VolleyRequests.sendRequest(this, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TD003",
					requestParams, new CourseMoreFinishCallback(this));
		}
	}

	@Override
	public void onBackPressed() {
		// Back is routed through saveOrExit, so a new course that already has an id sends one more
		// request before the screen closes.
		saveOrExit();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The row index in planList of the plan whose context menu was opened.
		int position = menuInfo.position;
		switch (item.getItemId()) {
		case R.id.delete:
			requestParams.clear();
			Plans s = planList.get(position);
			// A delete request names only the plan id and the delete type, and it goes out with
			// code 16.
			requestParams.put("delplantype", "1");
			requestParams.put("planid", s.getPlanId());
			submitCourseField(requestParams, 16);
			// Recorded so the code handling result code 16 knows which row was removed.
			planNum = position;
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The header uses a one-based row number, so the first row is labelled 1.
		menu.setHeaderTitle("教学计划" + (info.position + 1));
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.plans_main, menu);
		super.onCreateContextMenu(menu, v, menuInfo);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. The fields used below, such as submitButton,
		// scrollView and the adapters, are assigned only in initViews, so they must be bound by
		// the time super.onCreate returns.
		this.setContentView(R.layout.coursemore_detail_activity);
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// A missing "bundle" extra makes bundle null, so callers must always supply it.
		mode = bundle.getInt("state");
		position = bundle.getInt("position");
		// Mode 1 starts a blank course of type "2" and hides the submit button. Any other mode
		// edits the serialized course from the bundle.
		if (mode == 1) {
			course = new Course();
			course.setCourseType("2");
			editMode = 1;
			submitButton.setVisibility(View.GONE);
		} else {
			editMode = 2;
			course = (Course) bundle.getSerializable("course");
			// An edit state of 2 switches the scroll view into edit mode. parseInt throws if the
			// state is null or not a number.
			if (Integer.parseInt(course.getEditState()) == 2) {
				scrollView.setEdit(true);
			}
			Course course2 = this.course;
			if (course2 != null) {
				// Grade and subject share one row and are joined with a slash.
				DensityUtil.setText(course2.getCourseGrade() + "/" + course2.getCourseSubject(), gradeText);
				DensityUtil.setText(course2.getCourseTitle(), courseTitleText);
				DensityUtil.setText(course2.getCourseCount() + "次", countText);
				DensityUtil.setText(course2.getCourseEveryTime() + "小时", hoursText);
				// A flag of "2" shows 面议 instead of a price. parseInt throws if the flag is not a
				// number.
				if (course2.getCoursePriceNegotiable() != null
						&& Integer.parseInt(course2.getCoursePriceNegotiable()) == 2) {
					DensityUtil.setText("面议", priceText);
				} else {
					DensityUtil.setText(course2.getCoursePrice() + "元/次", priceText);
				}
				DensityUtil.setText(course2.getCourseBeginTime(), beginTimeText);
				DensityUtil.setText(course2.getCourseTime(), timeText);
				DensityUtil.setText(course2.getCourseLocation(), locationText);
				// The minimum and maximum class size are shown as one range, for example "5-20"
				// followed by the unit.
				DensityUtil.setText(course2.getCoursePeopleScopeMin() + "-" + course2.getCoursePeopleScopeMax() + "人", peopleScopeText);
				DensityUtil.setText(course2.getCourseDivided() + "小时", dividedText);
				DensityUtil.setText(course2.getCourseMaterial(), materialText);
				DensityUtil.setText(course2.getCourseRequirement(), requirementText);
				DensityUtil.setText(course2.getCourseOrgschool(), orgSchoolText);
				// Only the exact value "1" turns the audition toggle on; any other value leaves it
				// at its default.
				if (course2.getCourseCanAudition().equals("1")) {
					this.auditionToggle.setChecked(true);
				}
				// The server plans replace the list contents in place, so planAdapter keeps the
				// same list object.
				List<Plans> li = course2.getCoursePlansTxt();
				if (li != null) {
					this.planList.clear();
					this.planList.addAll(li);
					this.planAdapter.notifyDataSetChanged();
				}
				List<PlansImg> plansImgList2 = course2.getCoursePlansImg();
				if (plansImgList2 != null) {
					this.plansImgList.clear();
					this.plansImgList.addAll(plansImgList2);
					// A placeholder with id "-1" is appended after the real images, the same way
					// initViews seeds the list.
					this.plansImgList.add(new PlansImg("-1", "", ""));
					this.planImgAdapter.notifyDataSetChanged();
				}
				List<Campus> list = CampusTheList.getSingleton().getList();
				// With no campuses loaded, the organising-school row is hidden.
				if (list == null || list.size() == 0) {
					orgSchoolRow.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public final void initViews() {
		// The logged-in user is loaded once here, and the ids kept from it go into every request.
		user = UserSession.loadSession(this).user;
		userId = user.getUserid();
		uuid = user.getUuid();
		requestParams = new HashMap<>();
		scrollView = (ScrollViewToMouchCourse) findViewById(R.id.course_container);
		backButton = (TextView) findViewById(R.id.back_button);
		titleText = (TextView) findViewById(R.id.title_text);
		saveButton = (TextView) findViewById(R.id.save_button);
		gradeText = (TextView) findViewById(R.id.grade_input);
		courseTitleText = (TextView) findViewById(R.id.course_title_input);
		countText = (TextView) findViewById(R.id.course_count_input);
		hoursText = (TextView) findViewById(R.id.course_hours_input);
		priceText = (TextView) findViewById(R.id.price_input);
		beginTimeText = (TextView) findViewById(R.id.course_begin_input);
		timeText = (TextView) findViewById(R.id.course_time_input);
		locationText = (TextView) findViewById(R.id.location_input);
		peopleScopeText = (TextView) findViewById(R.id.people_input);
		dividedText = (TextView) findViewById(R.id.divided_input);
		materialText = (TextView) findViewById(R.id.material_input);
		requirementText = (TextView) findViewById(R.id.requirement_input);
		orgSchoolText = (TextView) findViewById(R.id.org_school_input);
		planListView = (ListViewForScrollView) findViewById(R.id.course_plan_list);
		gradeRow = (RelativeLayout) findViewById(R.id.grade_row);
		titleRow = (RelativeLayout) findViewById(R.id.course_title_row);
		countRow = (RelativeLayout) findViewById(R.id.course_count_row);
		hoursRow = (RelativeLayout) findViewById(R.id.course_hours_row);
		priceRow = (RelativeLayout) findViewById(R.id.course_price_row);
		beginTimeRow = (RelativeLayout) findViewById(R.id.course_begin_row);
		timeRow = (RelativeLayout) findViewById(R.id.course_time_row);
		locationRow = (RelativeLayout) findViewById(R.id.course_location_row);
		peopleScopeRow = (RelativeLayout) findViewById(R.id.floor_row);
		dividedRow = (RelativeLayout) findViewById(R.id.class_hours_row);
		materialRow = (RelativeLayout) findViewById(R.id.course_material_row);
		requirementRow = (RelativeLayout) findViewById(R.id.course_requirement_row);
		orgSchoolRow = (RelativeLayout) findViewById(R.id.org_school_row);
		auditionToggle = (ToggleButton) findViewById(R.id.course_audition_toggle);
		photoImageView = (ImageView) findViewById(R.id.course_more_photo);
		submitButton = (Button) findViewById(R.id.status_button);

		planList = new ArrayList<>();
		planAdapter = new PlanAdapter2(this.planList, this);

		// The price picker's two wheels come from GlobalState.emptyStringTable, unlike the number
		// pickers, whose labels are built here.
		priceOptionPicker = new TwoWheelPicker(this, GlobalState.emptyStringTable[0], GlobalState.emptyStringTable[1]);
		// Hours per session can be 1 to 20 and the session count 1 to 5.
		everyTimePicker = new WheelPickerPopup(this, buildNumberOptions(20), (byte) 0);
		countPicker = new WheelPickerPopup(this, buildNumberOptions(5), (byte) 0);

		// The people picker's minimum wheel runs from 1 to 20 and its maximum wheel from 1 to 40.
		String[] peopleMin = buildNumberOptions(20);
		String[] peopleMax = buildNumberOptions(40);
		peoplePicker = new TwoWheelPicker(this, peopleMin, peopleMax);

		String[] previousScores = new String[9];
		String[] laterScores = new String[9];
		// Lower score bounds run 10, 20 … 90 and upper bounds run 20, 30 … 100, so each upper
		// option is ten above the lower option at the same index.
		for (int i = 0; i < previousScores.length; i++) {
			previousScores[i] = ("" + (i + 1) * 10);
		}
		for (int i = 0; i < laterScores.length; i++) {
			laterScores[i] = ("" + (i + 2) * 10);
		}
		scorePicker = new TwoWheelPicker(this, previousScores, laterScores);

		int startYear = Calendar.getInstance().get(Calendar.YEAR);
		// Offers the current year and the next two. If the current year is 2030, for example, the
		// options are 2030, 2031 and 2032.
		this.yearOptions = new String[] { "" + startYear, "" + (startYear + 1), "" + (startYear + 2) };
		dayOptions = buildNumberOptions(31);
		String[] monthOptions = buildNumberOptions(12);
		// Month and day labels are padded to two digits, so 3 becomes "03". The array lengths come
		// from buildNumberOptions, and every day list offers 31 days whatever the month.
		for (int i = 1; i <= monthOptions.length; i++) {
			monthOptions[i - 1] = String.format("%02d", i);
		}
		for (int i = 1; i <= dayOptions.length; i++) {
			dayOptions[i - 1] = String.format("%02d", i);
		}
		datePicker = new WheelPickerDialog(this, this.yearOptions, monthOptions, dayOptions);

		imagePicker = new MediaPopupWindow(this);

		this.plansImgList = new ArrayList<>();
		// A new course starts with only the placeholder image entry, so the grid always has one
		// cell.
		this.plansImgList.add(new PlansImg("-1", "", ""));
		planImgGrid = (GridView) findViewById(R.id.plan_img_grid);
		planImgAdapter = new PlanAdapter(plansImgList, this, handler);

		campusList = CampusTheList.getSingleton().getList();
		// One slot is always kept for the trailing "无" option. With 3 campuses, length is 4:
		// indexes 0 to 2 hold school names and index 3 holds "无".
		int length = 1;
		if (campusList != null && campusList.size() != 0) {
			length = this.campusList.size() + 1;
		}
		String[] campusOptionsArray = new String[length];
		for (int i = 0; i < length - 1; i++) {
			String str = this.campusList.get(i).getSchoolName();
			// A null or empty school name is stored as "" so the picker never gets a null label.
			if (str == null || str.length() == 0) {
				str = "";
			}
			campusOptionsArray[i] = str;
		}
		campusOptionsArray[length - 1] = "无";
		campusPicker = new WheelPickerPopup(this, campusOptionsArray);
	}

	@Override
	public final void initData() {
		loadingDialog = LoadingDialog.createLoading(this);
		backButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		titleText.setText("一对多课程详情");
		saveButton.setTextColor(Color.parseColor("#ffffff"));
		saveButton.setText("保存");
		gradeRow.setOnClickListener(clickListener);
		this.titleRow.setOnClickListener(clickListener);
		countRow.setOnClickListener(clickListener);
		hoursRow.setOnClickListener(clickListener);
		priceRow.setOnClickListener(clickListener);
		beginTimeRow.setOnClickListener(clickListener);
		timeRow.setOnClickListener(clickListener);
		locationRow.setOnClickListener(clickListener);
		peopleScopeRow.setOnClickListener(clickListener);
		dividedRow.setOnClickListener(clickListener);
		materialRow.setOnClickListener(clickListener);
		requirementRow.setOnClickListener(clickListener);
		orgSchoolRow.setOnClickListener(clickListener);
		auditionToggle.setOnClickListener(clickListener);
		photoImageView.setOnClickListener(clickListener);
		planListView.setOnItemClickListener(itemClickListener);

		// pickerListener is shared by the people, price and score pickers, and each of them gets
		// its own kind value.
		peoplePicker.setConfirmListener(pickerListener);

		planList.clear();
		planListView.setAdapter(planAdapter);
		// Registering the list is what lets a long press on a plan row open the context menu built
		// in onCreateContextMenu.
		registerForContextMenu(planListView);

		priceOptionPicker.kind = 5;
		priceOptionPicker.setConfirmListener(pickerListener);
		// selectListener is shared by the hours, count and campus pickers, and each is set up with
		// its own selectedIndex value.
		everyTimePicker.selectedIndex = 6;
		everyTimePicker.setConfirmListener(selectListener);
		countPicker.selectedIndex = 7;
		countPicker.setConfirmListener(selectListener);
		peoplePicker.setAffixes("", "—", "人");
		peoplePicker.kind = 8;
		scorePicker.kind = 12;
		scorePicker.setAffixes("最近一次考试成绩", "-", "分");
		scorePicker.setConfirmListener(pickerListener);
		datePicker.setConfirmListener(datePickListener);
		campusPicker.selectedIndex = 21;
		campusPicker.setConfirmListener(selectListener);
		this.planImgGrid.setAdapter(planImgAdapter);
		submitButton.setOnClickListener(clickListener);
		tipDialog = new ChoiceDialog(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		int i;
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				requestParams.clear();
				requestParams.put("title", data.getStringExtra("title"));
				submitCourseField(requestParams, 1);
				break;
			case 2:
				requestParams.clear();
				// When no flag is returned, the value is -1, and it is still sent as the string
				// "-1".
				int negotiableFlag = data.getIntExtra("pricenegotiable", -1);
				String price = data.getStringExtra("text");
				// A negotiable price (flag 2) is sent as "0" whatever text the editor returned.
				if (negotiableFlag == 2) {
					price = "0";
				}
				requestParams.put("price", price);
				requestParams.put("pricenegotiable",
						String.valueOf(negotiableFlag));
				submitCourseField(requestParams, 2);
				break;
			case 3:
				requestParams.clear();
				String date = data.getStringExtra("coursetime");
				requestParams.put("time", date);
				submitCourseField(requestParams, 3);
				break;
			case 4:
				int operation = data.getIntExtra("type", 3);
				// Nothing is sent when the result carries no plan. Otherwise the content and time
				// are sent as a text plan.
				selectedPlan = (Plans) data.getSerializableExtra("plans");
				if (selectedPlan != null) {
					requestParams.clear();
					requestParams.put("plantype", "1");
					requestParams.put("plancontent", selectedPlan.getContent());

					requestParams.put("plantime", selectedPlan.getPlanTime());
					// Kept so the save callback for code 4 knows which plan row the result belongs
					// to.
					planNum = data.getIntExtra("num", -1);
					// Only an edit of an existing plan (type 1) sends planid. Without it the
					// request has no plan id, so the plan is sent as a new one.
					if (operation == 1) {// modify
						requestParams.put("planid", selectedPlan.getPlanId());
					}
					submitCourseField(requestParams, 4);
				}
				break;
			case 10:
				requestParams.clear();
				String text = data.getStringExtra("text");
				requestParams.put("location", text);
				submitCourseField(requestParams, 10);
				break;
			case 11:
				String text1 = data.getStringExtra("text");
				requestParams.clear();
				requestParams.put("material", text1);
				submitCourseField(requestParams, 11);
				break;
			case 13:
			case 18:
				Uri uri;
				// A null data intent is taken to be a camera capture, so the URI comes from the
				// path stored in imagePicker.text. Otherwise the picked content URI is used.
				if (data == null) {
					uri = BitmapUtils.toUri(imagePicker.text);
				} else {
					uri = data.getData();
				}
				// The code passed to getImagePath follows the source: 18 leads to 19 (plan image)
				// and 13 leads to 14 (course photo). The matching result later arrives under case
				// 19 or 14.
				if (requestCode == 18) {
					i = 19;
				} else {
					i = 14;
				}
				imagePath = BitmapUtils.getImagePath(this, uri, i);
				break;
			case 14:
			case 19:
				// Uploads only when imagePath refers to a valid file. Code 19 passes a non-null
				// imgType, so the upload also carries the selected plan's id.
				if (BitmapUtils.validFile(imagePath) != null) {
					if (requestCode == 19) {
						uploadPlanImage(imagePath, "pandid");
					} else {
						uploadPlanImage(imagePath, null);
					}
				}
				break;
			}
		}
	}
}

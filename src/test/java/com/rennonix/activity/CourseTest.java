package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.GridView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.Campus;
import com.rennonix.model.CampusTheList;
import com.rennonix.model.ShareClassBean;
import com.rennonix.wheel.widget.WheelView;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.CourseTasks;
import com.rennonix.stub.ProfileTasks;
import com.rennonix.util.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My courses: the list with its on/off and delete actions, and the course editors. */
@RunWith(StubRunner.class)
public class CourseTest {

	private BackEnd.User user;

	/** A new teacher, logged in (the home screen is not opened). */
	@Before
	public void loggedIn() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
		String mobile = HomeTest.newMobile();
		user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "钱", "老师");
		HomeTest.login(mobile, "secret1");
		guide(false);
	}

	private static void guide(boolean show) {
		RuntimeEnvironment.getApplication().getSharedPreferences("guidance", 0).edit().putBoolean("isShow", show).putBoolean("courseIsShow", show).commit();
	}

	/** A course of the stand-in's user, as an earlier session would have saved it. */
	private Map<String, Object> storedCourse(String type, String title) {
		Map<String, Object> course = CourseTasks.newCourse(type);
		course.put("courseTitle", title);
		course.put("coursePrice", "120");
		user.courses.add(course);
		return course;
	}

	/** Opens My courses from the Thing screen and waits for the list. */
	private CourseActivity openCourses() throws Exception {
		ThingActivity thing = Robolectric.buildActivity(ThingActivity.class).setup().get();
		thing.findViewById(R.id.launch_course_btn).performClick();
		CourseActivity courses = open(shadowOf(thing).getNextStartedActivity());
		waitFor(() -> !courses.progressDialog.isShowing());
		return courses;
	}

	private static View row(CourseActivity activity, int index) {
		ListView list = (ListView) activity.findViewById(R.id.listCourses);
		return list.getAdapter().getView(index, null, list);
	}

	@Test
	public void courseListTurnsOffAndDeletes() throws Exception {
		Map<String, Object> math = storedCourse("1", "数学提高");
		storedCourse("2", "英语小班");
		CourseActivity activity = openCourses();
		assertEquals(2, activity.courses.size());
		View first = row(activity, 0);
		assertEquals("数学提高", ((TextView) first.findViewById(R.id.item_course_one_name)).getText().toString());
		first.findViewById(R.id.item_course_one_web).performClick();
		assertEquals(math.get("courseShareUrl"), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
		TextView state = (TextView) first.findViewById(R.id.item_course_state);
		assertEquals("下架", state.getText().toString());
		state.performClick();
		waitFor(() -> "2".equals(activity.courses.get(0).getCourseState()));
		assertEquals("2", math.get("courseState"));
		assertEquals("上架", ((TextView) row(activity, 0).findViewById(R.id.item_course_state)).getText().toString());
		row(activity, 1).findViewById(R.id.item_course_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reset_ok).performClick();
		waitFor(() -> activity.courses.size() == 1);
		assertEquals(1, user.courses.size());
		assertEquals("数学提高", activity.courses.get(0).getCourseTitle());
	}

	/** Taps a row of the parent screen and opens the screen it starts. */
	private static <T extends Activity> T child(Activity parent, int viewId) throws Exception {
		parent.findViewById(viewId).performClick();
		return open(shadowOf(parent).peekNextStartedActivity());
	}

	/** Hands the finished child's result back to the parent, as the system does. */
	private static void back(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivity(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	/** Picks an item on the wheel popup last shown and confirms it. */
	private static void pick(int index) {
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) popup.findViewById(R.id.picker_wheel)).setCurrentItem(index);
		popup.findViewById(R.id.confirm).performClick();
	}

	/** Opens the 1:1 editor for a new course from the list's add popup. */
	private static CourseOneActivity newOneToOne(CourseActivity courses) throws Exception {
		courses.findViewById(R.id.common_text_btn).performClick();
		courses.choicePopup.contentView.findViewById(R.id.oneToOneText).performClick();
		return open(shadowOf(courses).peekNextStartedActivity());
	}

	private static void saved(CourseOneActivity one) throws Exception {
		waitFor(() -> !one.progressDialog.isShowing());
	}

	private static void setTitle(CourseOneActivity one, String title) throws Exception {
		CourseTitleActivity titleEditor = child(one, R.id.courseone_title_layout);
		titleEditor.titleInput.setText(title);
		titleEditor.findViewById(R.id.nav_button).performClick();
		back(one, titleEditor);
		saved(one);
	}

	@Test
	public void oneToOneCourseIsSavedFieldByField() throws Exception {
		// The teacher's campus, one an agency of the stand-in hands out, as My WeiXiao loaded it.
		String zone = (String) ProfileTasks.addAgency("2", "城东教育", "城东校区").campuses.get(0).get("schoolZoneId");
		CampusTheList.getSingleton().getList().clear();
		CampusTheList.getSingleton().getList().add(new Campus(zone, "城东校区"));
		CourseActivity courses = openCourses();
		CourseOneActivity one = newOneToOne(courses);
		setTitle(one, "高考冲刺");
		assertEquals("高考冲刺", text(one, R.id.courseone_title_textview));
		CoursePriceActivity price = child(one, R.id.courseone_price_layout);
		price.fixedToggle.performClick();
		price.priceInput.setText("150");
		price.findViewById(R.id.nav_button).performClick();
		back(one, price);
		saved(one);
		assertEquals("150元/小时", text(one, R.id.courseone_price_textview));
		one.findViewById(R.id.courseone_grade_layout).performClick();
		View grades = one.priceRangePicker.firstWheel.getRootView();
		one.priceRangePicker.firstWheel.setCurrentItem(2);
		((WheelView) grades.findViewById(R.id.second)).setCurrentItem(1);
		grades.findViewById(R.id.ok_button).performClick();
		saved(one);
		assertEquals("年级3/科目2", text(one, R.id.courseone_grade_textview));
		one.findViewById(R.id.courseone_count_layout).performClick();
		pick(9);
		saved(one);
		assertEquals("10小时", text(one, R.id.courseone_count_textview));
		CourseAddText time = child(one, R.id.courseone_time_layout);
		time.contentEdit.setText("周末上午");
		time.findViewById(R.id.common_text_btn).performClick();
		back(one, time);
		saved(one);
		assertEquals("周末上午", text(one, R.id.courseone_time_textview));
		one.findViewById(R.id.courseone_school_layout).performClick();
		pick(0);
		saved(one);
		assertEquals("城东校区", text(one, R.id.courseone_school_textview));
		one.findViewById(R.id.courseone_toggle).performClick();
		saved(one);
		one.findViewById(R.id.common_text_btn).performClick();
		back(courses, one);
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("高考冲刺", courses.courses.get(0).getCourseTitle());
		assertEquals("城东校区", text(row(courses, 0), R.id.item_course_one_org_name));
		Map<String, Object> stored = user.courses.get(0);
		assertEquals(1, user.courses.size());
		assertEquals("1", stored.get("courseType"));
		assertEquals("150", stored.get("coursePrice"));
		assertEquals("10", stored.get("courseCount"));
		assertEquals("城东校区", stored.get("courseOrgschool"));
		assertEquals("1", stored.get("courseCanAudition"));
		// Editing it again shows the saved time text in the time editor.
		((ListView) courses.findViewById(R.id.listCourses)).performItemClick(row(courses, 0), 0, 0);
		CourseOneActivity again = open(shadowOf(courses).getNextStartedActivity());
		CourseAddText timeAgain = child(again, R.id.courseone_time_layout);
		assertEquals("周末上午", timeAgain.contentEdit.getText().toString());
	}

	@Test
	public void commissionOfAShortOneToOneCourseIsSaved() throws Exception {
		CourseOneActivity one = newOneToOne(openCourses());
		one.findViewById(R.id.courseone_count_layout).performClick();
		pick(2);
		saved(one);
		one.findViewById(R.id.courseone_divide_layout).performClick();
		pick(1);
		saved(one);
		assertEquals("1小时", text(one, R.id.courseone_divide_textview));
		assertEquals("1", user.courses.get(0).get("courseDivided"));
	}

	@Test
	public void unfinishedOneToOneCourseIsNotSavedAndBackDiscardsIt() throws Exception {
		CourseActivity courses = openCourses();
		CourseOneActivity one = newOneToOne(courses);
		setTitle(one, "作文辅导");
		assertEquals(1, user.courses.size());
		one.findViewById(R.id.common_text_btn).performClick();
		assertEquals("请将*字段填写完成", ShadowToast.getTextOfLatestToast());
		assertFalse(one.isFinishing());
		one.onBackPressed();
		waitFor(one::isFinishing);
		assertTrue(user.courses.isEmpty());
	}

	@Test
	public void priceIsFixedAndNonZeroOrNegotiable() throws Exception {
		CourseActivity courses = openCourses();
		CourseOneActivity one = newOneToOne(courses);
		CoursePriceActivity price = child(one, R.id.courseone_price_layout);
		price.findViewById(R.id.nav_button).performClick();
		assertEquals("请选择课时费展现方式", ShadowToast.getTextOfLatestToast());
		price.fixedToggle.performClick();
		price.priceInput.setText("0");
		price.findViewById(R.id.nav_button).performClick();
		assertEquals("请输入价钱", ShadowToast.getTextOfLatestToast());
		assertFalse(price.isFinishing());
		price.negotiableToggle.performClick();
		assertFalse(price.fixedToggle.isChecked());
		price.findViewById(R.id.nav_button).performClick();
		back(one, price);
		saved(one);
		assertEquals("面议", text(one, R.id.courseone_price_textview));
		assertEquals("0", user.courses.get(0).get("coursePrice"));
		assertEquals("2", user.courses.get(0).get("coursePriceNegotiable"));
		CoursePriceActivity reopened = child(one, R.id.courseone_price_layout);
		assertTrue(reopened.negotiableToggle.isChecked());
	}

	/** Opens the 1:N editor for a new course from the list's add popup. */
	private static CourseMoreActivity newOneToMany(CourseActivity courses) throws Exception {
		courses.findViewById(R.id.common_text_btn).performClick();
		courses.choicePopup.contentView.findViewById(R.id.oneToManyText).performClick();
		return open(shadowOf(courses).peekNextStartedActivity());
	}

	private static void saved(CourseMoreActivity more) throws Exception {
		waitFor(() -> !more.loadingDialog.isShowing());
	}

	/** Sets the wheels of the two-wheel popup last shown and confirms it. */
	private static void pickPair(int first, int second) {
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) popup.findViewById(R.id.first)).setCurrentItem(first);
		((WheelView) popup.findViewById(R.id.second)).setCurrentItem(second);
		popup.findViewById(R.id.ok_button).performClick();
	}

	private static void addText(CourseMoreActivity more, int rowId, String text) throws Exception {
		CourseAddText editor = child(more, rowId);
		editor.contentEdit.setText(text);
		editor.findViewById(R.id.common_text_btn).performClick();
		back(more, editor);
		saved(more);
	}

	@Test
	public void oneToManyCourseIsSavedWithAllItsFields() throws Exception {
		CourseActivity courses = openCourses();
		CourseMoreActivity more = newOneToMany(courses);
		CourseTitleActivity title = child(more, R.id.course_title_row);
		title.titleInput.setText("暑期奥数班");
		title.findViewById(R.id.nav_button).performClick();
		back(more, title);
		saved(more);
		CoursePriceActivity price = child(more, R.id.course_price_row);
		price.priceInput.setText("80");
		price.findViewById(R.id.nav_button).performClick();
		back(more, price);
		saved(more);
		assertEquals("80元/次", text(more, R.id.price_input));
		more.findViewById(R.id.grade_row).performClick();
		pickPair(0, 0);
		saved(more);
		more.findViewById(R.id.course_count_row).performClick();
		pick(9);
		saved(more);
		assertEquals("10次", text(more, R.id.course_count_input));
		more.findViewById(R.id.course_hours_row).performClick();
		pick(1);
		saved(more);
		assertEquals("2小时", text(more, R.id.course_hours_input));
		more.findViewById(R.id.course_begin_row).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.wheel_picker_confirm).performClick();
		saved(more);
		assertTrue(text(more, R.id.course_begin_input).matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
		more.findViewById(R.id.floor_row).performClick();
		pickPair(4, 19);
		saved(more);
		assertEquals("5-20人", text(more, R.id.people_input));
		more.findViewById(R.id.course_requirement_row).performClick();
		pickPair(5, 7);
		saved(more);
		assertEquals("最近一次考试成绩60-90分", text(more, R.id.requirement_input));
		addText(more, R.id.course_location_row, "少年宫三楼");
		addText(more, R.id.course_material_row, "人教版");
		CourseTimeActivity time = child(more, R.id.course_time_row);
		ListView days = (ListView) time.findViewById(R.id.coursetime_repeat_listview);
		days.performItemClick(days.getAdapter().getView(1, null, days), 1, 1);
		days.performItemClick(days.getAdapter().getView(3, null, days), 3, 3);
		time.hourWheel.setCurrentItem(8);
		time.minuteWheel.setCurrentItem(30);
		time.findViewById(R.id.nav_button).performClick();
		back(more, time);
		saved(more);
		assertEquals("每周(一,三)  08:30", text(more, R.id.course_time_input));
		more.findViewById(R.id.save_button).performClick();
		back(courses, more);
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
		Map<String, Object> stored = user.courses.get(0);
		assertEquals("2", stored.get("courseType"));
		assertEquals("暑期奥数班", stored.get("courseTitle"));
		assertEquals("10", stored.get("courseCount"));
		assertEquals("2", stored.get("courseEveryTime"));
		assertEquals("少年宫三楼", stored.get("courseLocation"));
		assertEquals("每周(一,三)  08:30", stored.get("courseTime"));
		assertEquals("暑期奥数班", courses.courses.get(0).getCourseTitle());
		// Editing it again opens the 1:N editor with the saved fields.
		((ListView) courses.findViewById(R.id.listCourses)).performItemClick(row(courses, 0), 0, 0);
		CourseMoreActivity again = open(shadowOf(courses).getNextStartedActivity());
		assertEquals("暑期奥数班", text(again, R.id.course_title_input));
	}

	@Test
	public void oneToManyCourseNeedsItsRequiredFieldsAndNoNegotiablePrice() throws Exception {
		CourseMoreActivity more = newOneToMany(openCourses());
		CoursePriceActivity price = child(more, R.id.course_price_row);
		price.negotiableToggle.performClick();
		assertEquals("一对多课程不能面议", ShadowToast.getTextOfLatestToast());
		more.findViewById(R.id.save_button).performClick();
		assertEquals("请填写完*号信息", ShadowToast.getTextOfLatestToast());
		assertFalse(more.isFinishing());
	}

	private static CourseEditPlansActivity planEditor(CourseMoreActivity more, String content) throws Exception {
		CourseEditPlansActivity plan = open(shadowOf(more).peekNextStartedActivity());
		plan.contentEdit.setText(content);
		plan.findViewById(R.id.pickerContainer).performClick();
		pickPair(2, 9);
		plan.findViewById(R.id.common_text_btn).performClick();
		back(more, plan);
		saved(more);
		return plan;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void oneToManyPlansAreAddedEditedAndDeleted() throws Exception {
		CourseMoreActivity more = newOneToMany(openCourses());
		more.findViewById(R.id.course_more_photo).performClick();
		planEditor(more, "第一章 数与式");
		assertEquals(1, more.planList.size());
		List<Map<String, Object>> texts = (List<Map<String, Object>>) user.courses.get(0).get("coursePlansTxt");
		assertEquals("3月10日", texts.get(0).get("planTime"));
		ListView plans = (ListView) more.findViewById(R.id.course_plan_list);
		View first = plans.getAdapter().getView(0, null, plans);
		plans.performItemClick(first, 0, 0);
		planEditor(more, "第一章 复习");
		assertEquals(1, texts.size());
		assertEquals("第一章 复习", texts.get(0).get("content"));
		assertEquals("第一章 复习", more.planList.get(0).getContent());
		// An image plan: the add tile, the gallery, the crop screen, the upload.
		GridView grid = (GridView) more.findViewById(R.id.plan_img_grid);
		more.planImgAdapter.getView(0, null, grid).findViewById(R.id.item_plan_img).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
				&& shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_one) != null);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_one).performClick();
		File picked = new File(more.getFilesDir(), "picked.jpg");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			out.write(new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3 });
		}
		shadowOf(more).receiveResult(shadowOf(more).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(more).getNextStartedActivity();
		Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			out.write(new byte[] { (byte) 0xff, (byte) 0xd8, 4, 5, 6 });
		}
		shadowOf(more).receiveResult(crop, Activity.RESULT_OK, null);
		waitFor(() -> more.plansImgList.size() == 2);
		List<Map<String, Object>> images = (List<Map<String, Object>>) user.courses.get(0).get("coursePlansImg");
		assertEquals(more.plansImgList.get(0).getPlanImgPath(), images.get(0).get("planImgPath"));
		more.planImgAdapter.getView(0, null, grid).findViewById(R.id.item_plan_delete).performClick();
		waitFor(() -> more.plansImgList.size() == 1);
		assertTrue(images.isEmpty());
		// The text plan is deleted from its context menu.
		more.onContextItemSelected(new RoboMenuItem(R.id.delete) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(first, 0, 0);
			}
		});
		saved(more);
		assertTrue(more.planList.isEmpty());
		assertTrue(texts.isEmpty());
	}

	/** Opens the course picker as the chat toolbar (flag 1) or the circle page (flag 2) does. */
	private static CicleShareClassListActivity sharePicker(int flag) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CicleShareClassListActivity.class)
				.putExtra("flag", flag).putExtra("chat_id", "wx1").putExtra("to_type", 1);
		CicleShareClassListActivity picker = Robolectric.buildActivity(CicleShareClassListActivity.class, intent).setup().get();
		waitFor(() -> picker.selectedClasses.size() == 2);
		ListView list = (ListView) picker.findViewById(R.id.share_class_listview);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("英语小班", ((TextView) row.findViewById(R.id.share_StuClass_Name)).getText().toString());
		list.performItemClick(row, 1, 1);
		waitFor(picker::isFinishing);
		return picker;
	}

	@Test
	public void sharePickerReturnsThePickedCourseOrOpensItsShareScreen() throws Exception {
		storedCourse("1", "数学提高");
		Map<String, Object> english = storedCourse("2", "英语小班");
		ShareClassBean picked = (ShareClassBean) shadowOf(sharePicker(1)).getResultIntent().getSerializableExtra("data");
		assertEquals(english.get("courseId"), picked.getCourseId());
		assertEquals("英语小班", picked.getClassName());
		Intent share = shadowOf(sharePicker(2)).getNextStartedActivity();
		assertEquals(CicleShareClassActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(english.get("courseShareUrl"), ((ShareClassBean) share.getSerializableExtra("bean")).getUrl());
	}

	@Test
	public void firstCourseListShowsTheAddGuideOnce() throws Exception {
		guide(true);
		CourseActivity courses = openCourses();
		Intent guideIntent = shadowOf(courses).getNextStartedActivity();
		GuidanceCourseListAddActivity guide = open(guideIntent);
		guide.findViewById(R.id.guidance_course_list_image).performClick();
		shadowOf(courses).receiveResult(guideIntent, shadowOf(guide).getResultCode(), null);
		assertTrue(courses.choicePopup.popupWindow.isShowing());
		assertNull(shadowOf(openCourses()).getNextStartedActivity());
	}
}

package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.db.ClockDao;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.ClassTable;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.ClassTableTasks;
import com.rennonix.stub.OrderTasks;
import com.rennonix.util.ClassTableJsonParser;
import com.rennonix.util.Md5Util;
import com.rennonix.wheel.widget.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import com.rennonix.StubRunner;

/** The class timetable: the week view, adding, editing, deleting and confirming classes, reminders. */
@RunWith(StubRunner.class)
public class ClassTableTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private BackEnd.User user;
	private String mobile;

	/** A new teacher, logged in on the landing screen. */
	@Before
	public void loggedIn() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
		mobile = HomeTest.newMobile();
		user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "林", "老师");
		HomeTest.login(mobile, "secret1");
		app.getSharedPreferences("guidance", Context.MODE_PRIVATE).edit().putBoolean("isShow", false).commit();
	}

	/** Ends the home screen and the chat service a test opened, and the static chat connection. */
	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
	}

	/** A stored class of the user (the stand-in keeps "yyyy-MM-dd HH:mm:ss"). */
	private Map<String, Object> lesson(Calendar at, String student, String hours) {
		Map<String, Object> c = BackEnd.map("courseTableId", "t" + System.nanoTime(), "courseTableStuName", student,
				"courseTableDruation", hours, "courseTableOrderType", "3", "courseTableKnowledge", "分数",
				"courseTableTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime()));
		user.classes.add(c);
		return c;
	}

	private static Calendar today(int hour) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/** The timetable as the Thing screen's button opens it, with its opening week loaded. */
	private ClassTableActivity openTable() throws Exception {
		ThingActivity thing = Robolectric.buildActivity(ThingActivity.class).setup().get();
		thing.findViewById(R.id.message_btn).performClick();
		ClassTableActivity table = open(shadowOf(thing).getNextStartedActivity());
		waitFor(() -> table.fragments.size() == 3 && grid(table, 1) != null);
		return table;
	}

	private static GridView grid(ClassTableActivity table, int page) {
		View root = table.fragments.get(page).getView();
		return root == null ? null : (GridView) root.findViewById(R.id.class_table_fragment_gridview);
	}

	/** The grid cell of a week page that holds a class (-1 if none). */
	private static int classCell(GridView grid) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((ClassTable) grid.getAdapter().getItem(i)).getClassTableTime().getIsClass() == 1) return i;
		}
		return -1;
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static final int[] ONE_WHEEL = { R.id.single_wheel_view }, TWO_WHEELS = { R.id.first, R.id.second },
			DATE_WHEELS = { R.id.wheel_picker_first, R.id.wheel_picker_second, R.id.wheel_picker_third };

	/** Confirms the open wheel picker with its wheels at the given positions. */
	private static void pick(int okId, int[] wheels, int... items) {
		View content = popup().getContentView();
		for (int i = 0; i < items.length; i++) ((WheelView) content.findViewById(wheels[i])).setCurrentItem(items[i]);
		content.findViewById(okId).performClick();
	}

	/** Opens the text input a row starts, types the text and hands its result back. */
	private static void type(Activity screen, int row, String value) throws Exception {
		screen.findViewById(row).performClick();
		Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
		Activity input = open(started);
		((TextView) input.findViewById(R.id.input_info_edit)).setText(value);
		input.findViewById(R.id.rightButton).performClick();
		shadowOf(screen).receiveResult(started, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
	}

	/** Adds a photo as the gallery and the crop screen (other programs) would: a picked file, then the cropped file. */
	private void addPhoto(Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		popup().getContentView().findViewById(R.id.layout_one).performClick();
		Intent pickIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
		File picked = new File(app.getFilesDir(), "picked" + System.nanoTime() + ".jpg");
		writeJpeg(picked);
		shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
		writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
	}

	private static void writeJpeg(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void weekViewShowsTheWeeksClassesAndPages() throws Exception {
		lesson(today(10), "小红", "2");
		Calendar nextWeek = today(18);
		nextWeek.add(Calendar.DATE, 7);
		lesson(nextWeek, "小刚", "1");
		ClassTableActivity table = openTable();
		waitFor(() -> table.classTable != null);
		assertEquals("小红", table.slotView5.getText().toString());
		assertEquals("10:00 — 12:00", table.slotView3.getText().toString());
		assertEquals("分数", table.slotView7.getText().toString());
		assertEquals(View.VISIBLE, table.headerLayout.getVisibility());
		assertEquals(View.GONE, table.footerLayout.getVisibility());
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR) + "年", table.yearView.getText().toString());
		// The next week: its class shows in the header, and a page is added after it.
		waitFor(() -> grid(table, 2) != null && classCell(grid(table, 2)) >= 0);
		table.viewPager.setCurrentItem(2);
		waitFor(() -> "小刚".equals(table.slotView5.getText().toString()));
		assertEquals("18:00 — 19:00", table.slotView3.getText().toString());
		assertEquals(4, table.fragments.size());
		// Tapping a class cell shows that class.
		table.viewPager.setCurrentItem(1);
		waitFor(() -> "小红".equals(table.slotView5.getText().toString()));
		table.viewPager.setCurrentItem(2);
		waitFor(() -> grid(table, 2) != null && classCell(grid(table, 2)) >= 0);
		GridView grid = grid(table, 2);
		int cell = classCell(grid);
		assertEquals(4 * 7 + nextWeek.get(Calendar.DAY_OF_WEEK) - 1, cell);
		grid.performItemClick(null, cell, cell);
		waitFor(() -> "小刚".equals(table.slotView5.getText().toString()));
		// A week without classes shows the footer.
		table.viewPager.setCurrentItem(3);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, table.footerLayout.getVisibility());
		assertEquals(View.GONE, table.headerLayout.getVisibility());
	}

	@Test
	public void addACustomClassWithAReminder() throws Exception {
		ClassTableActivity table = openTable();
		waitFor(() -> table.footerLayout.getVisibility() == View.VISIBLE);
		// An empty cell of today, in the evening rows, opens the create popup.
		Calendar day = today(19);
		int cell = 4 * 7 + day.get(Calendar.DAY_OF_WEEK) - 1;
		grid(table, 1).performItemClick(null, cell, cell);
		popup().getContentView().findViewById(R.id.popup_class_table_create_edit_custom_btn).performClick();
		IntentForResult started = shadowOf(table).getNextStartedActivityForResult();
		assertEquals(153, started.requestCode);
		ClassTableDetailConstomEditActivity edit = open(started.intent);
		assertEquals(day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DATE),
				edit.classDateText.getText().toString());
		edit.findViewById(R.id.layout_period).performClick();
		pick(R.id.single_wheel_ok_button, ONE_WHEEL, 1);
		type(edit, R.id.layout_student_name, "小兰");
		edit.findViewById(R.id.class_course_time_text).performClick();
		pick(R.id.ok_button, TWO_WHEELS, 19, 30);
		assertEquals("19:30", edit.classTimeText.getText().toString());
		type(edit, R.id.layout_course_location, "学生家");
		type(edit, R.id.layout_knowledge, "勾股定理");
		type(edit, R.id.layout_note, "带尺子");
		addPhoto(edit, R.id.adjust_info_image);
		((ToggleButton) edit.findViewById(R.id.layout_reminder_toggle)).setChecked(true);
		edit.findViewById(R.id.confirmBtn).performClick();
		waitFor(edit::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> saved = user.classes.get(0);
		assertEquals("2", saved.get("courseTableDruation"));
		assertEquals("小兰", saved.get("courseTableStuName"));
		assertEquals("学生家", saved.get("courseTableLocation"));
		assertEquals(1, ((List<?>) saved.get("img")).size());
		// The reminder: an alarm an hour before the class, and its clock row.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		day.set(Calendar.MINUTE, 30);
		assertEquals(day.getTimeInMillis() - 3600000L, alarm.triggerAtTime / 60000 * 60000);
		assertEquals("yes", new ClockDao(app).queryClock(String.valueOf(saved.get("courseTableId")))[0]);
		// When the alarm goes off, its notification opens the timetable.
		alarms.fireAlarm(alarm);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("您有一个上课提醒  19:30", shadowOf(shown).getContentText().toString());
		assertEquals(ClassTableActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
		// Back in the timetable the new class shows.
		shadowOf(table).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		waitFor(() -> "小兰".equals(table.slotView5.getText().toString()));
		assertEquals("19:30 — 21:30", table.slotView3.getText().toString());
		assertEquals("勾股定理", table.slotView7.getText().toString());
		assertEquals("带尺子", table.slotView8.getText().toString());
	}

	@Test
	public void remindersAreKeptInAClockDatabaseOfTheFirstVersion() {
		// The first version's clock database: only the clock table, at version 1.
		app.deleteDatabase("classtable.db");
		app.getDatabasePath("classtable.db").getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("classtable.db"), null);
		old.execSQL("create table clock(_id integer primary key autoincrement,classtableid varchar(64),isclock varchar(64),time varchar(64))");
		old.setVersion(1);
		old.close();
		ClockDao clocks = new ClockDao(app);
		assertTrue(clocks.insertClock(new Object[] { "t1", "yes", "19:30" }));
		assertEquals("yes", clocks.queryClock("t1")[0]);
	}

	@Test
	public void eachOfTwoClassRemindersOpensTheTimetable() throws Exception {
		com.rennonix.receiver.AlarmReceiver receiver = new com.rennonix.receiver.AlarmReceiver();
		receiver.onReceive(app, new Intent().putExtra("time", "您有一个上课提醒  08:00"));
		Thread.sleep(5);
		receiver.onReceive(app, new Intent().putExtra("time", "您有一个上课提醒  10:00"));
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(2, shown.size());
		for (Notification n : shown) {
			n.contentIntent.send();
			assertEquals(ClassTableActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> images(Map<String, Object> c) {
		return (List<Map<String, Object>>) c.get("img");
	}

	@Test
	public void classDetailEditsFieldsAndPhotosAndDeletes() throws Exception {
		Map<String, Object> c = lesson(today(10), "小红", "2");
		List<Map<String, Object>> imgs = new ArrayList<Map<String, Object>>();
		imgs.add(BackEnd.map("imgIndex", "0", "imgPath", BackEnd.putFile(new byte[] { 1 }, "image/jpeg")));
		c.put("img", imgs);
		ClassTableActivity table = openTable();
		waitFor(() -> table.classTable != null);
		table.headerLayout.performClick();
		IntentForResult toDetail = shadowOf(table).getNextStartedActivityForResult();
		assertEquals(101, toDetail.requestCode);
		ClassTableDetailActivity detail = open(toDetail.intent);
		assertEquals("小红", text(detail, R.id.tv_weixiao_class_table_stuname));
		assertEquals("本次课程2个小时", text(detail, R.id.tv_weixiao_class_druation));
		// Its photo opens the zoomed image.
		detail.findViewById(R.id.iv_weixiao_class_table_image_1).performClick();
		Intent zoom = shadowOf(detail).getNextStartedActivity();
		assertEquals(images(c).get(0).get("imgPath"), zoom.getStringExtra("url"));
		assertTrue(open(zoom) instanceof ClassTableSpaceImageDetailActivity);
		detail.findViewById(R.id.nav_button_right).performClick();
		IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(272, toEdit.requestCode);
		new ClockDao(app).insertClock(new Object[] { c.get("courseTableId"), "yes", "30" });
		ClassTableDetailEditActivity edit = open(toEdit.intent);
		// The class's reminder, kept on the phone, shows in the editor.
		assertTrue(edit.alarmToggle.isChecked());
		assertEquals("提前30分钟提醒", text(edit, R.id.text_off));
		// The stored photo is replaced, deleted, and a new one uploaded, each at once.
		String before = (String) images(c).get(0).get("imgPath");
		addPhoto(edit, R.id.edit_class_table_photo_item_image);
		waitFor(() -> !before.equals(images(c).get(0).get("imgPath")));
		edit.findViewById(R.id.edit_class_table_photo_item_delete).performClick();
		waitFor(() -> images(c).isEmpty());
		addPhoto(edit, R.id.add_pic_iv);
		waitFor(() -> images(c).size() == 1);
		type(edit, R.id.classtable_furture_bg_ll, "小明");
		edit.findViewById(R.id.classtable_study_hours_bg_ll).performClick();
		pick(R.id.single_wheel_ok_button, ONE_WHEEL, 2);
		edit.findViewById(R.id.op_tv).performClick();
		waitFor(edit::isFinishing);
		assertEquals("小明", c.get("courseTableStuName"));
		assertEquals("3", c.get("courseTableDruation"));
		shadowOf(detail).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("小明", text(detail, R.id.tv_weixiao_class_table_stuname));
		assertEquals("本次课程3个小时", text(detail, R.id.tv_weixiao_class_druation));
		// Delete: the class is gone and the timetable shows an empty week.
		detail.findViewById(R.id.btn_weixiao_class_table_delete).performClick();
		waitFor(detail::isFinishing);
		assertTrue(user.classes.isEmpty());
		shadowOf(table).receiveResult(toDetail.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		waitFor(() -> table.footerLayout.getVisibility() == View.VISIBLE);
	}

	/** A paid one-to-one order of the user, with its remaining hours. */
	private Map<String, Object> paidOrder(String stuName, int rest) {
		Map<String, Object> o = OrderTasks.seedOrder(user.userid, "1", "一对一 数学辅导", "100", rest, stuName);
		OrderTasks.markPaid(user.userid, o.get("orderId").toString());
		return o;
	}

	private ClassTableDetailActivity detailOf(Map<String, Object> c) throws Exception {
		ClassTable t = new ClassTable();
		t.setClassTableID((String) c.get("courseTableId"));
		t.setClassManageId((String) c.get("courseManageId"));
		t.setClassTableOrderType((String) c.get("courseTableOrderType"));
		t.setClassTableDruation((String) c.get("courseTableDruation"));
		t.setClassTableStuName((String) c.get("courseTableStuName"));
		t.setTimestring(((String) c.get("courseTableTime")).replace('-', '/').substring(0, 16));
		return Robolectric.buildActivity(ClassTableDetailActivity.class,
				new Intent(app, ClassTableDetailActivity.class).putExtra("classtable", t)).setup().get();
	}

	@Test
	public void confirmingHoursOnlyAfterTheClassConsumesTheOrder() throws Exception {
		Map<String, Object> order = paidOrder("小周", 10);
		// From the timetable's header: today's first class, already begun.
		Map<String, Object> first = lesson(today(0), "小周", "1");
		first.put("courseManageId", order.get("courseManageId"));
		first.put("courseTableOrderType", "1");
		ClassTableActivity table = openTable();
		waitFor(() -> table.classTable != null);
		table.findViewById(R.id.class_table_confirm).performClick();
		waitFor(() -> "课时确认已发送".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("9", order.get("courseRest"));
		table.findViewById(R.id.class_table_confirm).performClick();
		waitFor(() -> !table.loadingDialog.isShowing());
		user.classes.remove(first);
		// From the class detail.
		Calendar past = today(8);
		past.add(Calendar.DATE, -1);
		Map<String, Object> done = lesson(past, "小周", "2");
		done.put("courseManageId", order.get("courseManageId"));
		done.put("courseTableOrderType", "1");
		ClassTableDetailActivity detail = detailOf(done);
		detail.findViewById(R.id.btn_weixiao_class_table_confirm).performClick();
		waitFor(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("7", order.get("courseRest"));
		assertEquals("200.00", user.incomes.get(1).get("money"));
		// Confirmed once only.
		detail.findViewById(R.id.btn_weixiao_class_table_confirm).performClick();
		waitFor(() -> "确认结果4".equals(ShadowToast.getTextOfLatestToast()));
		// A class still to come cannot be confirmed.
		Calendar later = today(8);
		later.add(Calendar.DATE, 1);
		Map<String, Object> coming = lesson(later, "小周", "2");
		coming.put("courseManageId", order.get("courseManageId"));
		coming.put("courseTableOrderType", "1");
		detailOf(coming).findViewById(R.id.btn_weixiao_class_table_confirm).performClick();
		assertEquals("此课程未结束，不能进行课时确认", ShadowToast.getTextOfLatestToast());
		// A custom class (no order) is paid through tuition collection instead.
		ClassTableDetailActivity custom = detailOf(lesson(past, "小吴", "1"));
		custom.findViewById(R.id.btn_weixiao_class_table_confirm).performClick();
		assertEquals(CollectTuitionActivity.class.getName(), shadowOf(custom).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, user.incomes.size());
	}

	@Test
	public void addAClassFromAPaidOrder() throws Exception {
		Map<String, Object> order = paidOrder("小陈", 10);
		ClassTableActivity table = openTable();
		Calendar day = today(9);
		grid(table, 1).performItemClick(null, day.get(Calendar.DAY_OF_WEEK) - 1, 0);
		popup().getContentView().findViewById(R.id.popup_class_table_create_relevance_btn).performClick();
		IntentForResult toOrders = shadowOf(table).getNextStartedActivityForResult();
		assertEquals(153, toOrders.requestCode);
		RelevanceAowActivity orders = open(toOrders.intent);
		waitFor(() -> orders.orders.size() == 1);
		orders.refreshListView.getRefreshableView().performItemClick(null, 0, 0);
		IntentForResult toEdit = shadowOf(orders).getNextStartedActivityForResult();
		assertEquals(8, toEdit.requestCode);
		ClassTableDetailEditActivity edit = open(toEdit.intent);
		assertEquals("小陈", text(edit, R.id.name_text));
		assertEquals("2小时", text(edit, R.id.study_hours_text));
		edit.findViewById(R.id.time_text).performClick();
		pick(R.id.ok_button, TWO_WHEELS, 9, 0);
		edit.findViewById(R.id.op_tv).performClick();
		waitFor(edit::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> saved = user.classes.get(0);
		assertEquals(order.get("courseManageId"), saved.get("courseManageId"));
		assertEquals("1", saved.get("courseTableOrderType"));
		shadowOf(orders).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertTrue(orders.isFinishing());
		shadowOf(table).receiveResult(toOrders.intent, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
		waitFor(() -> "小陈".equals(table.slotView5.getText().toString()));
		assertEquals("一对一 数学辅导", table.slotView4.getText().toString());
		assertEquals("09:00 — 11:00", table.slotView3.getText().toString());
	}

	@Test
	public void scheduleUnscheduledOrderClassesWithOneKeyRepeat() throws Exception {
		ClassTableTasks.addUnscheduled(user, paidOrder("小赵", 10));
		ClassTableTasks.addUnscheduled(user, paidOrder("小钱", 10));
		ClassTableActivity table = openTable();
		waitFor(() -> table.badgeView != null);
		assertEquals("2", table.badgeView.getText().toString());
		table.remindButton.performClick();
		IntentForResult toList = shadowOf(table).getNextStartedActivityForResult();
		ClassTableNewClassEdit list = open(toList.intent);
		waitFor(() -> list.adapter != null);
		assertEquals("2", list.emptyTipView.getText().toString());
		View row = list.adapter.getView(0, null, list.listView);
		assertEquals("小赵", ((TextView) row.findViewById(R.id.new_class_item_order_title)).getText().toString());
		row.findViewById(R.id.new_class_item_order_confrim).performClick();
		IntentForResult toEdit = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(3, toEdit.requestCode);
		ClassTableDetailEditActivityForNotice edit = open(toEdit.intent);
		// Next week's day at 16:00, on the date wheels (this year and the next two).
		Calendar day = today(16);
		day.add(Calendar.DATE, 7);
		edit.findViewById(R.id.class_date_text).performClick();
		pick(R.id.wheel_picker_confirm, DATE_WHEELS, day.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR),
				day.get(Calendar.MONTH), day.get(Calendar.DATE) - 1);
		edit.findViewById(R.id.class_time_text).performClick();
		pick(R.id.ok_button, TWO_WHEELS, 16, 0);
		// One-key repeat on that weekday and three days later: three more classes; the reminder at its default offset.
		int first = day.get(Calendar.DAY_OF_WEEK) - 1, second = (first + 3) % 7;
		((ToggleButton) edit.findViewById(R.id.toggle_button_idd)).setChecked(true);
		((ToggleButton) edit.findViewById(R.id.clock_remind_alert)).setChecked(true);
		assertEquals("提前一小时提醒", text(edit, R.id.reminder_option_text));
		edit.findViewById(R.id.week_selector_tip_editor).performClick();
		Intent toDays = shadowOf(edit).getNextStartedActivityForResult().intent;
		ClassOneKeyCreateTable days = open(toDays);
		android.widget.ListView week = (android.widget.ListView) days.findViewById(R.id.class_one_key_week_list);
		for (int d : new int[] { first, second }) week.performItemClick(week.getAdapter().getView(d, null, week), d, d);
		type(days, R.id.class_one_key_count, "3");
		days.findViewById(R.id.class_one_key_confirm).performClick();
		shadowOf(edit).receiveResult(toDays, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
		edit.findViewById(R.id.save_button).performClick();
		waitFor(edit::isFinishing);
		List<String> times = new ArrayList<String>();
		for (Map<String, Object> c : user.classes) if ("小赵".equals(c.get("courseTableStuName"))) times.add((String) c.get("courseTableTime"));
		SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<String> expected = new ArrayList<String>();
		List<Long> reminders = new ArrayList<Long>();
		for (int step : new int[] { 0, 3, 4, 3 }) {
			day.add(Calendar.DATE, step);
			expected.add(stored.format(day.getTime()));
			if (reminders.size() < 2) reminders.add(day.getTimeInMillis() - 3600000L);
		}
		assertEquals(expected, times);
		// A weekly reminder from each picked day's class, an hour before it, with that class's text.
		List<Long> starts = new ArrayList<Long>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			assertEquals(604800000L, alarm.interval);
			assertEquals("”初一 数学”上课提醒16:00", shadowOf(alarm.operation).getSavedIntent().getStringExtra("time"));
			starts.add(alarm.triggerAtTime / 60000 * 60000);
		}
		Collections.sort(starts);
		assertEquals(reminders, starts);
		shadowOf(list).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		waitFor(() -> "1".equals(list.emptyTipView.getText().toString()));
		assertEquals(1, list.editList.size());
		assertEquals("小钱", list.editList.get(0).getStudentName());
		// Back in the reloaded timetable, next week shows its first class in the header.
		list.findViewById(R.id.rightText).performClick();
		shadowOf(table).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		waitFor(() -> grid(table, 2) != null && classCell(grid(table, 2)) >= 0);
		table.viewPager.setCurrentItem(2);
		waitFor(() -> "小赵".equals(table.slotView5.getText().toString()));
		assertEquals(View.VISIBLE, table.headerLayout.getVisibility());
		assertEquals("16:00 — 18:00", table.slotView3.getText().toString());
	}

	@Test
	public void firstTimetableShowsTheAddGuideOnce() throws Exception {
		app.getSharedPreferences("guidance", Context.MODE_PRIVATE).edit().clear().commit();
		ClassTableActivity table = openTable();
		IntentForResult guide = shadowOf(table).getNextStartedActivityForResult();
		assertEquals(GuidanceClassTableActivity.class.getName(), guide.intent.getComponent().getClassName());
		Activity shown = open(guide.intent);
		shown.findViewById(R.id.guidance_lead_sign_image).performClick();
		shadowOf(table).receiveResult(guide.intent, shadowOf(shown).getResultCode(), null);
		// Confirming the guide opens the add menu; its custom entry opens the custom class editor.
		assertTrue(popup().isShowing());
		popup().getContentView().findViewById(R.id.class_table_popup_custom).performClick();
		IntentForResult toCustom = shadowOf(table).getNextStartedActivityForResult();
		assertEquals(153, toCustom.requestCode);
		ClassTableDetailConstomEditActivity custom = open(toCustom.intent);
		// Opened without a day, its date is picked on the date wheels.
		custom.findViewById(R.id.class_course_date_text).performClick();
		pick(R.id.wheel_picker_confirm, DATE_WHEELS, 2, 2, 6);
		assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 2) + "/03/07", custom.classDateText.getText().toString());
		// The add button's menu also leads to the paid orders, as a week cell's does.
		table.findViewById(R.id.class_table_add).performClick();
		popup().getContentView().findViewById(R.id.class_table_popup_relevance).performClick();
		IntentForResult toOrders = shadowOf(table).getNextStartedActivityForResult();
		assertEquals(153, toOrders.requestCode);
		assertEquals("classtable", toOrders.intent.getStringExtra("flag"));
		while (shadowOf(app).getNextStartedActivity() != null) {
			// drop what the first visit started
		}
		ClassTableActivity again = openTable();
		for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null;) {
			assertFalse(GuidanceClassTableActivity.class.getName().equals(next.getComponent().getClassName()));
		}
	}

	@Test
	public void timeStringsSplitFormatAndPass() {
		assertArrayEquals(new String[] { "3月5日", "周四", "9", "5", "2026", "3", "5" },
				ClassTableActivity.splitTimeString("2026/03/05 09:05"));
		assertEquals("3月5日", ClassTableActivity.splitTimeString("2026/3/5 9:5")[0]);
		assertEquals("09:05", ClassTableActivity.formatTime("9:5"));
		assertEquals("14:30", ClassTableActivity.formatTime("14:30"));
		assertTrue(ClassTableActivity.isTimePassed("2016/03/07 16:00"));
		assertFalse(ClassTableActivity.isTimePassed("2099/1/1 8:00"));
		Calendar soon = Calendar.getInstance();
		soon.add(Calendar.MINUTE, 2);
		assertFalse(ClassTableActivity.isTimePassed(new SimpleDateFormat("yyyy/M/d H:mm").format(soon.getTime())));
		// A class without a time is kept, beside one with a time.
		List<ClassTable> parsed = ClassTableJsonParser.parseClassTables(
				"[{\"courseTableId\":\"1\",\"courseTableTime\":\"\"},{\"courseTableId\":\"2\",\"courseTableTime\":\"2026/3/5 18:00\"}]");
		assertEquals(2, parsed.size());
		assertEquals(0, parsed.get(0).getClassTableTime().getIsClass());
		assertEquals(3, parsed.get(1).getClassTableTime().getTime());
	}

	@Test
	public void oneKeyNeedsADayAndARemainingCount() throws Exception {
		ClassOneKeyCreateTable days = Robolectric.buildActivity(ClassOneKeyCreateTable.class).setup().get();
		android.widget.ListView week = (android.widget.ListView) days.findViewById(R.id.class_one_key_week_list);
		days.findViewById(R.id.class_one_key_confirm).performClick();
		assertEquals("请选择上课时间", ShadowToast.getTextOfLatestToast());
		// Tapping a day twice unselects it.
		for (int d : new int[] { 2, 2, 0 }) week.performItemClick(week.getAdapter().getView(d, null, week), d, d);
		days.findViewById(R.id.class_one_key_confirm).performClick();
		assertEquals("请输入剩余课程数", ShadowToast.getTextOfLatestToast());
		type(days, R.id.class_one_key_count, "0");
		days.findViewById(R.id.class_one_key_confirm).performClick();
		assertFalse(days.isFinishing());
		type(days, R.id.class_one_key_count, "04");
		days.findViewById(R.id.class_one_key_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(days).getResultCode());
		assertArrayEquals(new boolean[] { true, false, false, false, false, false, false },
				shadowOf(days).getResultIntent().getBooleanArrayExtra("whichday"));
		assertEquals("4", shadowOf(days).getResultIntent().getStringExtra("reman"));
	}

	/** The custom class editor as the create popup opens it for a day, with hours, student and time filled. */
	private ClassTableDetailConstomEditActivity customEditor(String date, int hour) throws Exception {
		ClassTableDetailConstomEditActivity edit = Robolectric.buildActivity(ClassTableDetailConstomEditActivity.class,
				new Intent(app, ClassTableDetailConstomEditActivity.class).putExtra("customIntentTimeString", date)).setup().get();
		edit.findViewById(R.id.layout_period).performClick();
		pick(R.id.single_wheel_ok_button, ONE_WHEEL, 0);
		type(edit, R.id.layout_student_name, "小孙");
		edit.findViewById(R.id.class_course_time_text).performClick();
		pick(R.id.ok_button, TWO_WHEELS, hour, 0);
		((ToggleButton) edit.findViewById(R.id.layout_reminder_toggle)).setChecked(true);
		return edit;
	}

	/** The alarms set, each as its start, "每周" if it repeats weekly, and its text, in time order. */
	private List<String> alarms() {
		List<String> out = new ArrayList<String>();
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			out.add(new SimpleDateFormat("MM-dd HH:mm").format(a.triggerAtTime) + (a.interval == 604800000L ? " 每周 " : " ")
					+ shadowOf(a.operation).getSavedIntent().getStringExtra("time"));
		}
		Collections.sort(out);
		return out;
	}

	@Test
	public void reminderPickedBeforeTheTimeIsNotSetFromNow() throws Exception {
		ClassTableDetailConstomEditActivity edit = Robolectric.buildActivity(ClassTableDetailConstomEditActivity.class,
				new Intent(app, ClassTableDetailConstomEditActivity.class).putExtra("customIntentTimeString", "2099/1/5")).setup().get();
		edit.findViewById(R.id.layout_duration).performClick();
		pick(R.id.single_wheel_ok_button, ONE_WHEEL, 2);
		assertEquals("请输入上课时间", ShadowToast.getTextOfLatestToast());
		edit.findViewById(R.id.layout_period).performClick();
		pick(R.id.single_wheel_ok_button, ONE_WHEEL, 0);
		type(edit, R.id.layout_student_name, "小孙");
		edit.findViewById(R.id.class_course_time_text).performClick();
		pick(R.id.ok_button, TWO_WHEELS, 10, 0);
		((ToggleButton) edit.findViewById(R.id.layout_reminder_toggle)).setChecked(true);
		edit.findViewById(R.id.confirmBtn).performClick();
		waitFor(edit::isFinishing);
		// The alarm is on the class's day, not taken from the moment the offset was picked.
		assertEquals(1, alarms().size());
		assertTrue(alarms().get(0).startsWith("01-05 "));
	}

	/** The editor a class's detail opens on 编辑. */
	private ClassTableDetailEditActivity editorOf(Map<String, Object> c) throws Exception {
		ClassTableDetailActivity detail = detailOf(c);
		detail.findViewById(R.id.nav_button_right).performClick();
		return open(shadowOf(detail).getNextStartedActivityForResult().intent);
	}

	@Test
	public void eachClassKeepsItsOwnReminders() throws Exception {
		ClassTableDetailConstomEditActivity edit = customEditor("2099/1/5", 10);
		edit.findViewById(R.id.layout_duration).performClick();
		pick(R.id.single_wheel_ok_button, ONE_WHEEL, 2);
		assertEquals("提前30分钟提醒", text(edit, R.id.reminder_text));
		edit.findViewById(R.id.confirmBtn).performClick();
		waitFor(edit::isFinishing);
		Map<String, Object> once = user.classes.get(0);
		assertEquals("30", new ClockDao(app).queryClock((String) once.get("courseTableId"))[1]);
		// One-key repeat on Sundays and Tuesdays: two more classes, and a weekly alarm a day, an hour ahead, with this class's text.
		ClassTableDetailConstomEditActivity repeat = customEditor("2099/1/6", 8);
		((ToggleButton) repeat.findViewById(R.id.onekey_toggle)).setChecked(true);
		assertEquals("2099/1/6起", text(repeat, R.id.repeat_start_text));
		repeat.findViewById(R.id.layout_repeat).performClick();
		Intent toDays = shadowOf(repeat).getNextStartedActivityForResult().intent;
		repeat.onActivityResult(6, Activity.RESULT_OK, new Intent().putExtra("reman", "2")
				.putExtra("whichday", new boolean[] { true, false, true, false, false, false, false }));
		assertEquals(ClassOneKeyCreateTable.class.getName(), toDays.getComponent().getClassName());
		assertEquals("每周(日,二,)", text(repeat, R.id.repeat_text));
		repeat.findViewById(R.id.confirmBtn).performClick();
		waitFor(repeat::isFinishing);
		assertEquals(4, user.classes.size());
		assertEquals("2099-01-13 08:00:00", user.classes.get(3).get("courseTableTime"));
		// Another class repeated on Tuesdays, at 09:00.
		ClassTableDetailConstomEditActivity tuesdays = customEditor("2099/1/6", 9);
		((ToggleButton) tuesdays.findViewById(R.id.onekey_toggle)).setChecked(true);
		tuesdays.onActivityResult(6, Activity.RESULT_OK, new Intent().putExtra("reman", "1")
				.putExtra("whichday", new boolean[] { false, false, true, false, false, false, false }));
		tuesdays.findViewById(R.id.confirmBtn).performClick();
		waitFor(tuesdays::isFinishing);
		// A class from a paid order on Sunday at 09:00, reminded an hour ahead.
		paidOrder("小陈", 10);
		RelevanceAowActivity orders = open(new Intent(app, RelevanceAowActivity.class).putExtra("flag", "classtable")
				.putExtra("customIntentTimeString", "2099/1/4"));
		waitFor(() -> orders.orders.size() == 1);
		orders.refreshListView.getRefreshableView().performItemClick(null, 0, 0);
		ClassTableDetailEditActivity fromOrder = open(shadowOf(orders).getNextStartedActivityForResult().intent);
		fromOrder.findViewById(R.id.time_text).performClick();
		pick(R.id.ok_button, TWO_WHEELS, 9, 0);
		fromOrder.alarmToggle.setChecked(true);
		fromOrder.findViewById(R.id.op_tv).performClick();
		waitFor(fromOrder::isFinishing);
		Map<String, Object> ordered = user.classes.get(user.classes.size() - 1);
		assertEquals("2099-01-04 09:00:00", ordered.get("courseTableTime"));
		assertEquals(Arrays.asList("01-04 08:00 ”数学辅导”上课提醒09:00", "01-05 09:30 您有一个上课提醒  10:00",
				"01-06 07:00 每周 您有一个上课提醒08:00", "01-06 08:00 每周 您有一个上课提醒09:00",
				"01-11 07:00 每周 您有一个上课提醒08:00"), alarms());
		// The first class moved to 11:00 with a 20-minute reminder: its alarm moves and reads the new time.
		ClassTableDetailEditActivity moved = editorOf(once);
		assertTrue(moved.alarmToggle.isChecked());
		moved.findViewById(R.id.time_text).performClick();
		pick(R.id.ok_button, TWO_WHEELS, 11, 0);
		moved.findViewById(R.id.classtable_reminder_bg_ll).performClick();
		pick(R.id.single_wheel_ok_button, ONE_WHEEL, 1);
		moved.findViewById(R.id.op_tv).performClick();
		waitFor(moved::isFinishing);
		assertEquals("01-05 10:40 您有一个上课提醒  2099/01/05 11:00", alarms().get(1));
		// The order's class shows its reminder when edited again; turning it off, and deleting the first class, cancel their own alarms alone.
		ClassTableDetailEditActivity again = editorOf(ordered);
		assertTrue(again.alarmToggle.isChecked());
		again.alarmToggle.setChecked(false);
		ClassTableDetailActivity detail = detailOf(once);
		detail.findViewById(R.id.btn_weixiao_class_table_delete).performClick();
		waitFor(detail::isFinishing);
		assertEquals(Arrays.asList("01-06 07:00 每周 您有一个上课提醒08:00", "01-06 08:00 每周 您有一个上课提醒09:00",
				"01-11 07:00 每周 您有一个上课提醒08:00"), alarms());
	}

	@Test
	public void homeNextClassOpensItsDetail() throws Exception {
		Calendar tomorrow = today(9);
		tomorrow.add(Calendar.DATE, 1);
		lesson(tomorrow, "小李", "2");
		StubRunner.hostServices();
		TheHomePageActivity home = HomeTest.loginToHome(mobile, "secret1");
		waitFor(() -> home.courseTable != null);
		home.findViewById(R.id.home_class_table_layout).performClick();
		IntentForResult toDetail = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(101, toDetail.requestCode);
		ClassTableDetailActivity detail = open(toDetail.intent);
		assertEquals("小李", text(detail, R.id.tv_weixiao_class_table_stuname));
		assertEquals("09:00", text(detail, R.id.tv_weixiao_class_table_time));
	}

	@Test
	public void theWeekViewComesBackWhenTheScreenIsRecreated() throws Exception {
		lesson(today(10), "小红", "2");
		ThingActivity thing = Robolectric.buildActivity(ThingActivity.class).setup().get();
		thing.findViewById(R.id.message_btn).performClick();
		ActivityController<ClassTableActivity> controller = Robolectric.buildActivity(ClassTableActivity.class,
				shadowOf(thing).getNextStartedActivity()).setup();
		waitFor(() -> controller.get().classTable != null);
		ClassTableActivity table = controller.recreate().get();
		waitFor(() -> table.classTable != null);
		assertEquals("小红", table.slotView5.getText().toString());
	}
}

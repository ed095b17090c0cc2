package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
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
import com.rennonix.fragment.ClassTableFragment;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.ClassTable;
import com.rennonix.stub.BackEnd;
import com.rennonix.util.Md5Util;
import com.rennonix.wheel.widget.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import com.rennonix.StubRunner;

/** The class timetable: the week view, adding, editing, deleting and confirming classes, reminders. */
@RunWith(StubRunner.class)
public class ClassTableTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private BackEnd.User user;

	/** A new teacher, logged in on the landing screen. */
	@Before
	public void loggedIn() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
		String mobile = HomeTest.newMobile();
		user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "林", "老师");
		HomeTest.login(mobile, "secret1");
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

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Confirms the open wheel picker at the given wheel positions (single or two wheels). */
	private static void pick(int okId, int... items) {
		View content = popup().getContentView();
		int[] wheels = items.length == 1 ? new int[] { R.id.single_wheel_view } : new int[] { R.id.first, R.id.second };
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
	private void addPhoto(Activity screen, int addButton) throws Exception {
		screen.findViewById(addButton).performClick();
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
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(table).getNextStartedActivityForResult();
		assertEquals(153, started.requestCode);
		ClassTableDetailConstomEditActivity edit = open(started.intent);
		assertEquals(day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DATE),
				edit.classDateText.getText().toString());
		edit.findViewById(R.id.layout_period).performClick();
		pick(R.id.single_wheel_ok_button, 1);
		type(edit, R.id.layout_student_name, "小兰");
		edit.findViewById(R.id.class_course_time_text).performClick();
		pick(R.id.ok_button, 19, 30);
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
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		day.set(Calendar.MINUTE, 30);
		assertEquals(day.getTimeInMillis() - 3600000L, alarm.triggerAtTime / 60000 * 60000);
		assertEquals("yes", new ClockDao(app).queryClock(String.valueOf(saved.get("courseTableId")))[0]);
		// Back in the timetable the new class shows.
		shadowOf(table).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		waitFor(() -> "小兰".equals(table.slotView5.getText().toString()));
		assertEquals("19:30 — 21:30", table.slotView3.getText().toString());
		assertEquals("勾股定理", table.slotView7.getText().toString());
		assertEquals("带尺子", table.slotView8.getText().toString());
	}
}

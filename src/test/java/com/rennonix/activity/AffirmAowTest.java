package com.rennonix.activity;

import static com.rennonix.StubRunner.nextStarted;
import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.Period;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.OrderTasks;
import com.steven.pulltorefresh.PullToRefreshListView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Class-hour confirmations: the records per course type, reminding a student, submitting hours on an order. */
@RunWith(StubRunner.class)
public class AffirmAowTest {

	@Before
	public void loggedOut() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
	}

	/** A paid order of the teacher. */
	static Map<String, Object> paidOrder(BackEnd.User user, String type, String name, String price, int count, String student) {
		Map<String, Object> order = OrderTasks.seedOrder(user.userid, type, name, price, count, student);
		OrderTasks.markPaid(user.userid, order.get("orderId").toString());
		return order;
	}

	/** The list of the confirmation tab at index, once loaded with rows. */
	static ListView tabList(AffirmAowActivity screen, int index, int rows) throws Exception {
		waitFor(() -> screen.pageFragments.get(index).getView() != null);
		ListView list = ((PullToRefreshListView) screen.pageFragments.get(index).getView().findViewById(R.id.listview)).getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	/** The submit screen of the type the confirmation screen's menu entry launches. */
	static AffirmAowStuActivity openSubmit(int menuEntry) throws Exception {
		AffirmAowActivity screen = Robolectric.buildActivity(AffirmAowActivity.class).setup().get();
		screen.findViewById(R.id.top_leftside_tv).performClick();
		shadowOf(HomeTest.app()).getLatestPopupWindow().getContentView().findViewById(menuEntry).performClick();
		return open(nextStarted());
	}

	/** Picks the only paid order on the order screen the submit screen opens, as the user taps it. */
	static void pickOrder(AffirmAowStuActivity submit) throws Exception {
		submit.findViewById(R.id.choose_aow_button).performClick();
		Intent pick = nextStarted();
		RelevanceAowActivity relevance = Robolectric.buildActivity(RelevanceAowActivity.class, pick).setup().get();
		ListView list = relevance.refreshListView.getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(relevance.isFinishing());
		shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, shadowOf(relevance).getResultIntent());
	}

	/** Confirms the date and the time pickers at their preset values. */
	static void pickDateAndTime(AffirmAowStuActivity submit) {
		submit.findViewById(R.id.course_count_text).performClick();
		shadowOf(HomeTest.app()).getLatestPopupWindow().getContentView().findViewById(R.id.wheel_picker_confirm).performClick();
		submit.findViewById(R.id.course_count_unit).performClick();
		shadowOf(HomeTest.app()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_button).performClick();
	}

	@Test
	public void confirmationsListRecordsPerTypeAndRemindTheStudent() throws Exception {
		BackEnd.User user = OrdersTest.teacher();
		Map<String, Object> one = paidOrder(user, "1", "高一化学", "180", 20, "赵同学");
		Map<String, Object> many = paidOrder(user, "2", "美术小班", "50", 6, "孙同学");
		for (int day = 1; day <= OrderTasks.PAGE_SIZE; day++) {
			OrderTasks.submitHours(user.userid, one.get("courseManageId").toString(), 1, "2026/11/" + day + " 10:00");
		}
		OrderTasks.submitHours(user.userid, one.get("courseManageId").toString(), 2, "2026/12/01 10:00");
		OrderTasks.submitHours(user.userid, many.get("courseManageId").toString(), 1, "2026/12/02 15:00");
		MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
		money.findViewById(R.id.money_third).performClick();
		AffirmAowActivity screen = open(nextStarted());
		ListView oneToOne = tabList(screen, 0, OrderTasks.PAGE_SIZE);
		OrdersTest.scrollToEnd(oneToOne);
		waitFor(() -> oneToOne.getAdapter().getCount() == OrderTasks.PAGE_SIZE + 1);
		View row = oneToOne.getAdapter().getView(0, null, oneToOne);
		assertEquals("高一化学", text(row, R.id.list_cell_count_text));
		assertEquals("2小时", text(row, R.id.list_cell_date_text));
		assertEquals("360.00元", text(row, R.id.list_cell_status_text));
		row.findViewById(R.id.hintMeArriveCourseTimesTextView).performClick();
		waitFor(() -> "课时确认已发送！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(OrderTasks.confirmReminders.contains(((Period) oneToOne.getAdapter().getItem(0)).getCourseConsumeId()));
		screen.findViewById(R.id.one_to_many_tab).performClick();
		ListView oneToMany = tabList(screen, 1, 1);
		View groupRow = oneToMany.getAdapter().getView(0, null, oneToMany);
		assertEquals("1次", text(groupRow, R.id.list_cell_date_text));
		// Tapping a record opens its order.
		groupRow.findViewById(R.id.list_cell_container).performClick();
		Intent detail = nextStarted();
		assertEquals(OrderMouchDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(many.get("orderId"), detail.getStringExtra("orderid"));
	}

	@Test
	public void submittingHoursTakesThemFromTheOrder() throws Exception {
		BackEnd.User user = OrdersTest.teacher();
		Map<String, Object> order = paidOrder(user, "1", "小提琴一对一", "200", 10, "郑同学");
		AffirmAowStuActivity submit = openSubmit(R.id.advertise_one_text);
		pickOrder(submit);
		assertEquals("郑同学", text(submit.getWindow().getDecorView(), R.id.affirm_name_text));
		pickDateAndTime(submit);
		((EditText) submit.findViewById(R.id.effort_count_input)).setText("2");
		submit.findViewById(R.id.time_picker_layout).performClick();
		waitFor(submit::isFinishing);
		assertEquals("课时确认已发送！", ShadowToast.getTextOfLatestToast());
		assertEquals("8", order.get("courseRest"));
		Map<String, Object> income = user.incomes.get(user.incomes.size() - 1);
		assertEquals("400.00", income.get("money"));
	}

	@Test
	public void submittingChecksTheOrderAndTheCount() throws Exception {
		BackEnd.User user = OrdersTest.teacher();
		AffirmAowStuActivity submit = openSubmit(R.id.advertise_one_text);
		submit.findViewById(R.id.time_picker_layout).performClick();
		assertEquals("请选择学生", ShadowToast.getTextOfLatestToast());
		// A one-to-one count of 0 is refused.
		paidOrder(user, "1", "围棋一对一", "100", 4, "冯同学");
		pickOrder(submit);
		pickDateAndTime(submit);
		((EditText) submit.findViewById(R.id.effort_count_input)).setText("0");
		submit.findViewById(R.id.time_picker_layout).performClick();
		assertEquals("课时确认数不能为0", ShadowToast.getTextOfLatestToast());
		// One-to-many counts one lesson, fixed, and needs a lesson left.
		Map<String, Object> group = paidOrder(user, "2", "舞蹈小班", "40", 1, "陈同学");
		OrderTasks.submitHours(user.userid, group.get("courseManageId").toString(), 1, "2026/12/03 09:00");
		AffirmAowStuActivity many = openSubmit(R.id.advertise_two_text);
		pickOrder(many);
		EditText count = (EditText) many.findViewById(R.id.effort_count_input);
		assertEquals("1", count.getText().toString());
		assertNull(count.getKeyListener());
		pickDateAndTime(many);
		many.findViewById(R.id.time_picker_layout).performClick();
		assertEquals("没有剩余课时数！", ShadowToast.getTextOfLatestToast());
	}
}

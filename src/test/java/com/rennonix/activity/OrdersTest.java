package com.rennonix.activity;

import static com.rennonix.StubRunner.nextStarted;
import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.OrderTasks;
import com.rennonix.util.Md5Util;
import com.steven.pulltorefresh.PullToRefreshListView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My orders: the three tabs, paging and pull-to-refresh, deleting and reminding in the trading tab. */
@RunWith(StubRunner.class)
public class OrdersTest {

	@Before
	public void loggedOut() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
	}

	/** A new teacher, logged in on the landing screen (the home screen is not opened). */
	static BackEnd.User teacher() throws Exception {
		String mobile = HomeTest.newMobile();
		BackEnd.User user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "钱", "老师");
		HomeTest.login(mobile, "secret1");
		return user;
	}

	/** The finance hub's orders entry opens my orders. */
	static OrderActivity openOrders() throws Exception {
		MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
		money.findViewById(R.id.money_second).performClick();
		return open(nextStarted());
	}

	/** The list of the tab at index, once its fragment shows. */
	static ListView tabList(OrderActivity orders, int index, int listId) throws Exception {
		waitFor(() -> orders.fragments.get(index).getView() != null);
		return ((PullToRefreshListView) orders.fragments.get(index).getView().findViewById(listId)).getRefreshableView();
	}

	/** The order name a row of the list shows. */
	static String rowText(ListView list, int position, int textId) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	/** Scrolls the list to its last row and stops there, as a user's fling does. */
	static void scrollToEnd(ListView list) {
		AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
		listener.onScroll(list, list.getCount() - 1, 1, list.getCount());
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Long-presses the row at position, as the list reports it. */
	static void longPress(ListView list, int position) throws Exception {
		list.setSelection(position);
		waitFor(() -> list.getChildCount() > 0 && list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
	}

	/** Pulls the list down from its top by 300 px and lets go. */
	static void pull(PullToRefreshListView view) {
		long t = 0;
		float[] ys = { 10, 40, 310, 310 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent e = MotionEvent.obtain(0, t += 50, actions[i], 20, ys[i], 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	@Test
	public void myOrdersShowsEachStateInItsTab() throws Exception {
		BackEnd.User user = teacher();
		OrderTasks.seedOrder(user.userid, "1", "初一数学", "120", 10, "李雷");
		String trading = OrderTasks.seedOrder(user.userid, "1", "初二物理", "150", 8, "韩梅梅").get("orderId").toString();
		OrderTasks.markPaid(user.userid, trading);
		Map<String, Object> closed = OrderTasks.seedOrder(user.userid, "2", "作文小班", "80", 6, "小红", "小刚");
		closed.put("orderState", "99");
		OrderActivity orders = openOrders();
		ListView placed = tabList(orders, 0, R.id.order_refresh);
		waitFor(() -> placed.getAdapter().getCount() == 2);
		// Row 0 is the 24-hour notice, which takes no taps.
		assertFalse(placed.getAdapter().isEnabled(0));
		assertEquals("初一数学", rowText(placed, 1, R.id.order_item_order_name));
		// An unpaid one-to-one row offers the price change.
		placed.getAdapter().getView(1, null, placed).findViewById(R.id.continue_pay_btn).performClick();
		Intent price = nextStarted();
		assertEquals(OredrUpdataPriceActivity.class.getName(), price.getComponent().getClassName());
		assertEquals("120", price.getStringExtra("mNewPrice"));
		ListView storde = tabList(orders, 1, R.id.order_refresh);
		waitFor(() -> storde.getAdapter().getCount() == 1);
		assertEquals("初二物理", rowText(storde, 0, R.id.order2_orderName));
		orders.findViewById(R.id.tab_closed).performClick();
		ListView closedList = tabList(orders, 2, R.id.order_holder);
		waitFor(() -> closedList.getAdapter().getCount() == 1);
		assertEquals("作文小班", rowText(closedList, 0, R.id.order1_orderName));
		assertEquals(2, orders.viewPager.getCurrentItem());
	}

	@Test
	public void scrollingToTheEndLoadsMoreAndPullingReloads() throws Exception {
		BackEnd.User user = teacher();
		for (int i = 1; i <= OrderTasks.PAGE_SIZE + 2; i++) {
			OrderTasks.seedOrder(user.userid, "1", "课程" + i, "100", 5, "学生" + i);
			String paid = OrderTasks.seedOrder(user.userid, "1", "交易" + i, "100", 5, "学生" + i).get("orderId").toString();
			OrderTasks.markPaid(user.userid, paid);
			OrderTasks.seedOrder(user.userid, "2", "关闭" + i, "100", 5, "学生" + i).put("orderState", "6");
		}
		OrderActivity orders = openOrders();
		ListView placed = tabList(orders, 0, R.id.order_refresh);
		waitFor(() -> placed.getAdapter().getCount() == OrderTasks.PAGE_SIZE + 1);
		scrollToEnd(placed);
		waitFor(() -> placed.getAdapter().getCount() == OrderTasks.PAGE_SIZE + 3);
		assertEquals("课程1", rowText(placed, OrderTasks.PAGE_SIZE + 2, R.id.order_item_order_name));
		ListView storde = tabList(orders, 1, R.id.order_refresh);
		waitFor(() -> storde.getAdapter().getCount() == OrderTasks.PAGE_SIZE);
		scrollToEnd(storde);
		waitFor(() -> storde.getAdapter().getCount() == OrderTasks.PAGE_SIZE + 2);
		orders.findViewById(R.id.tab_closed).performClick();
		ListView closed = tabList(orders, 2, R.id.order_holder);
		waitFor(() -> closed.getAdapter().getCount() == OrderTasks.PAGE_SIZE);
		scrollToEnd(closed);
		waitFor(() -> closed.getAdapter().getCount() == OrderTasks.PAGE_SIZE + 2);
		assertEquals("关闭1", rowText(closed, OrderTasks.PAGE_SIZE + 1, R.id.order1_orderName));
		// A new order shows after a pull, on top, and the list holds no row twice.
		OrderTasks.seedOrder(user.userid, "1", "新课程", "100", 5, "新学生");
		PullToRefreshListView refresh = (PullToRefreshListView) placed.getParent();
		pull(refresh);
		assertTrue(refresh.c());
		waitFor(() -> !refresh.c());
		assertEquals(OrderTasks.PAGE_SIZE + 1, placed.getAdapter().getCount());
		assertEquals("新课程", rowText(placed, 1, R.id.order_item_order_name));
	}

	@Test
	public void tradingOrdersCanBeDeletedAndTheirStudentsReminded() throws Exception {
		BackEnd.User user = teacher();
		String nearlyDone = OrderTasks.seedOrder(user.userid, "1", "书法一对一", "90", 2, "周同学").get("orderId").toString();
		String group = OrderTasks.seedOrder(user.userid, "2", "奥数小班", "70", 9, "吴同学").get("orderId").toString();
		OrderTasks.markPaid(user.userid, nearlyDone);
		OrderTasks.markPaid(user.userid, group);
		OrderActivity orders = openOrders();
		ListView storde = tabList(orders, 1, R.id.order_refresh);
		waitFor(() -> storde.getAdapter().getCount() == 2);
		// A one-to-many order offers no delete; reminding its student to recharge does.
		longPress(storde, 0);
		View popup = shadowOf(HomeTest.app()).getLatestPopupWindow().getContentView();
		assertEquals(View.GONE, popup.findViewById(R.id.delete_text).getVisibility());
		popup.findViewById(R.id.cancel_text).performClick();
		waitFor(() -> "您的充值提醒已发出!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(OrderTasks.rechargeReminders.contains(group));
		// A one-to-one order with two hours left can be deleted.
		longPress(storde, 1);
		assertEquals(View.VISIBLE, popup.findViewById(R.id.delete_text).getVisibility());
		popup.findViewById(R.id.delete_text).performClick();
		waitFor(() -> storde.getAdapter().getCount() == 1);
		assertEquals("奥数小班", rowText(storde, 0, R.id.order1_orderName));
		assertEquals("99", OrderTasks.order(user, nearlyDone).get("orderState"));
	}

	@Test
	public void oneToOneDetailChangesTheLessonPrice() throws Exception {
		BackEnd.User user = teacher();
		Map<String, Object> order = OrderTasks.seedOrder(user.userid, "1", "钢琴一对一", "200", 12, "王小明");
		OrderActivity orders = openOrders();
		ListView placed = tabList(orders, 0, R.id.order_refresh);
		waitFor(() -> placed.getAdapter().getCount() == 2);
		placed.performItemClick(placed.getAdapter().getView(1, null, placed), 1, 1);
		ActivityController<OrderOneDetailActivity> detail = Robolectric.buildActivity(OrderOneDetailActivity.class, nextStarted()).setup();
		OrderOneDetailActivity screen = detail.get();
		waitFor(() -> screen.order != null);
		assertEquals("王小明", screen.stuNameView.getText().toString());
		assertEquals("200元/小时", screen.priceView.getText().toString());
		assertEquals("已下单", screen.stateView.getText().toString());
		screen.findViewById(R.id.tv_teo_order_teacher_action).performClick();
		OredrUpdataPriceActivity price = open(nextStarted());
		assertEquals("200", price.priceEdit.getText().toString());
		price.priceEdit.setText("180");
		price.findViewById(R.id.common_text_btn).performClick();
		waitFor(price::isFinishing);
		assertEquals("180", order.get("coursePrice"));
		// Back on the detail, it loads the order again.
		detail.pause().stop().restart().start().resume();
		waitFor(() -> "180元/小时".equals(screen.priceView.getText().toString()));
	}

	@Test
	public void oneToManyDetailCancelsOneStudentsOrder() throws Exception {
		BackEnd.User user = teacher();
		Map<String, Object> order = OrderTasks.seedOrder(user.userid, "2", "英语小班", "60", 4, "甲同学", "乙同学");
		OrderActivity orders = openOrders();
		ListView placed = tabList(orders, 0, R.id.order_refresh);
		waitFor(() -> placed.getAdapter().getCount() == 2);
		placed.performItemClick(placed.getAdapter().getView(1, null, placed), 1, 1);
		OrderMouchDetailActivity detail = open(nextStarted());
		waitFor(() -> detail.order != null);
		// Students, each student, course, order.
		assertEquals(5, detail.adapter.getGroupCount());
		View student = detail.adapter.getGroupView(1, false, null, detail.listView);
		assertEquals("甲同学", ((TextView) student.findViewById(R.id.group_item_title)).getText().toString());
		assertEquals("未付款", ((TextView) student.findViewById(R.id.group_item_state)).getText().toString());
		View cancel = detail.adapter.getChildView(1, 4, true, null, detail.listView);
		TextView cancelText = (TextView) cancel.findViewById(R.id.child_item_desc);
		assertEquals("取消订单", cancelText.getText().toString());
		cancelText.performClick();
		waitFor(() -> detail.adapter.getGroupCount() == 4);
		View left = detail.adapter.getGroupView(1, false, null, detail.listView);
		assertEquals("乙同学", ((TextView) left.findViewById(R.id.group_item_title)).getText().toString());
		assertEquals("1", order.get("orderUnpaidNum"));
		// The remaining student's lesson fee opens the price change, per lesson.
		detail.adapter.getChildView(1, 2, false, null, detail.listView).findViewById(R.id.child_item_action_text).performClick();
		OredrUpdataPriceActivity price = open(nextStarted());
		assertEquals("乙同学", ((TextView) price.findViewById(R.id.tv_updataprice_stuname)).getText().toString());
		assertEquals("元/次", ((TextView) price.findViewById(R.id.tv_classtime_company)).getText().toString());
	}
}

package com.rennonix.activity;

import static com.rennonix.StubRunner.nextStarted;
import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
		// Row 0 is the 24-hour notice.
		assertEquals("初一数学", rowText(placed, 1, R.id.order_item_order_name));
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
		}
		OrderActivity orders = openOrders();
		ListView placed = tabList(orders, 0, R.id.order_refresh);
		waitFor(() -> placed.getAdapter().getCount() == OrderTasks.PAGE_SIZE + 1);
		scrollToEnd(placed);
		waitFor(() -> placed.getAdapter().getCount() == OrderTasks.PAGE_SIZE + 3);
		assertEquals("课程1", rowText(placed, OrderTasks.PAGE_SIZE + 2, R.id.order_item_order_name));
		// A new order shows after a pull, on top, and the list holds no row twice.
		OrderTasks.seedOrder(user.userid, "1", "新课程", "100", 5, "新学生");
		PullToRefreshListView refresh = (PullToRefreshListView) placed.getParent();
		pull(refresh);
		assertTrue(refresh.c());
		waitFor(() -> !refresh.c());
		assertEquals(OrderTasks.PAGE_SIZE + 1, placed.getAdapter().getCount());
		assertEquals("新课程", rowText(placed, 1, R.id.order_item_order_name));
	}
}

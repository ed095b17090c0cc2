package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.config.XmppManager;
import com.rennonix.data.UserSession;
import com.rennonix.fragment.CicleMessageFragment;
import com.rennonix.fragment.CicleSchoolFriendFragment;
import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.CircleTasks;
import com.rennonix.util.Md5Util;
import com.steven.pulltorefresh.PullToRefreshListView;

import java.lang.reflect.Field;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The circle hub and the schoolmate feed: tabs, menus, dynamics and their actions. */
@RunWith(StubRunner.class)
public class CircleTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOut() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
		StubRunner.hostServices();
	}

	/** Ends the static chat connection the hub's service opened, so later classes log in afresh. */
	@After
	public void endChat() throws Exception {
		Field field = XmppManager.class.getDeclaredField("connection");
		field.setAccessible(true);
		XMPPConnection connection = (XMPPConnection) field.get(null);
		if (connection != null) {
			connection.disconnect();
			field.set(null, null);
		}
	}

	static BackEnd.User newUser(String xing) {
		return BackEnd.addUser(HomeTest.newMobile(), Md5Util.md5("secret1"), xing, "老师");
	}

	/** Logs the user in, lets the home screen sync friends, and opens the hub through a home tile. */
	static CicleMainActivity openHub(BackEnd.User user, int tile) throws Exception {
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		waitFor(() -> "0".equals(home.updatePrefs.getString("up_flag", "")));
		while (shadowOf(HomeTest.app()).getNextStartedActivity() != null) {
			// drop what the login started
		}
		home.findViewById(tile).performClick();
		return open(shadowOf(home).getNextStartedActivity());
	}

	static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The row the list's adapter shows at a position, with its listeners. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void hubShowsItsTabsAndMenus() throws Exception {
		BackEnd.User user = newUser("秦");
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		assertEquals("校友圈", ((TextView) hub.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof CicleXiaoYouQuanFragment);
		hub.findViewById(R.id.img_add_btn).performClick();
		latestPopup().getContentView().findViewById(R.id.cicle_dynamic_collect_dynamic_btn).performClick();
		assertEquals(CicleDynamicCollectDynamicActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		hub.findViewById(R.id.main_tab_message_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("消息", ((TextView) hub.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof CicleMessageFragment);
		hub.findViewById(R.id.img_add_btn).performClick();
		latestPopup().getContentView().findViewById(R.id.ll_add_friend).performClick();
		assertEquals(AddFriendActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		hub.findViewById(R.id.main_tab_new_friend_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof CicleSchoolFriendFragment);
		assertEquals(View.GONE, hub.findViewById(R.id.img_add_btn).getVisibility());
		waitFor(() -> hub.xxService != null && hub.xxService.isConnected());
		hub.findViewById(R.id.txt_close).performClick();
		assertTrue(hub.isFinishing());
	}

	@Test
	public void feedShowsAFriendsPostWithPraiseFavouriteAndForward() throws Exception {
		BackEnd.User user = newUser("褚");
		BackEnd.User friend = newUser("卫");
		BackEnd.befriend(user.userid, friend.userid);
		long now = System.currentTimeMillis() / 1000;
		CircleTasks.Dynamic post = CircleTasks.post(friend.userid, "今天的数学课讲了分数", now - 60);
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		CicleXiaoYouQuanFragment feed = (CicleXiaoYouQuanFragment) hub.getSupportFragmentManager().findFragmentById(R.id.fl_container);
		ListView list = ((PullToRefreshListView) feed.getView().findViewById(R.id.circle_fragment_listview)).getRefreshableView();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = row(list, 0);
		assertEquals("卫老师", text(row, R.id.name_text));
		assertEquals("今天的数学课讲了分数", text(row, R.id.type_text_second));
		assertEquals("0", text(row, R.id.detail_text));

		row.findViewById(R.id.detail_text).performClick();
		waitFor(() -> post.praisedBy.contains(user.weixiaoid) && "1".equals(text(row(list, 0), R.id.detail_text)));
		row(list, 0).findViewById(R.id.time_text).performClick();
		waitFor(() -> post.collectedBy.contains(user.weixiaoid) && "已收藏".equals(text(row(list, 0), R.id.time_text)));

		row(list, 0).findViewById(R.id.status_text).performClick();
		latestPopup().getContentView().findViewById(R.id.layout_forward).performClick();
		waitFor(() -> "您转发了一条动态".equals(ShadowToast.getTextOfLatestToast()));
		CircleTasks.Dynamic forward = CircleTasks.postsOf(user.userid).get(0);
		assertEquals(post.id, forward.forwardOf);
		assertTrue(!latestPopup().isShowing());
	}
}

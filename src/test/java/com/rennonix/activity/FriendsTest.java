package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.content.ContentValues;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zbar.lib.CaptureActivity;

import com.rennonix.R;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.StubRunner;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.XmppServer;
import com.rennonix.util.Md5Util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;

/** The friends jobs: my schoolmates, add by search, add from contacts, discover schoolmates, scan. */
@RunWith(StubRunner.class)
public class FriendsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOut() throws Exception {
		HomeTest.startLoggedOut();
	}

	private final List<XMPPConnection> others = new ArrayList<XMPPConnection>();

	/** Ends the home screens, the chat service and its static connection, and the other users' clients. */
	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
		for (XMPPConnection other : others) {
			other.disconnect();
		}
	}

	/** The other user of a two-user job: a plain XMPP client of the test's own; collects the bodies it gets. */
	private List<String> otherClient(BackEnd.User other) throws Exception {
		XMPPConnection connection = new XMPPConnection(new ConnectionConfiguration("www.chat.example", 5222, "www.chat.example"));
		connection.connect();
		final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
		connection.addPacketListener(packet -> bodies.add(((Message) packet).getBody()), new PacketTypeFilter(Message.class));
		connection.login(other.weixiaoid, other.xmppPassword, "phone");
		others.add(connection);
		return bodies;
	}

	private static boolean has(List<String> bodies, String part) {
		synchronized (bodies) {
			for (String body : bodies) {
				if (body != null && body.contains(part)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The friends tile's screen, with its service bound. */
	private CicleMyFriendActivity myFriends(TheHomePageActivity home) throws Exception {
		home.findViewById(R.id.home_friends_layout).performClick();
		CicleMyFriendActivity friends = open(shadowOf(home).getNextStartedActivity());
		waitFor(() -> friends.friendAdapter.service != null);
		return friends;
	}

	/** My schoolmates → 添加 → the add-friend screen. */
	private AddFriendActivity addFriend(TheHomePageActivity home) throws Exception {
		CicleMyFriendActivity friends = myFriends(home);
		friends.findViewById(R.id.ll_add_friend).performClick();
		return open(shadowOf(friends).getNextStartedActivity());
	}

	/** Logs in through the landing screen, waits for chat and the friends sync, and drops the screens started so far. */
	private TheHomePageActivity home(BackEnd.User user, BackEnd.User... friends) throws Exception {
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		// The home screen logs in to chat; the user goes on once it is online.
		waitFor(() -> XmppServer.isOnline(user.weixiaoid));
		IMDBMannger db = IMDBMannger.getInstance(home, user.userid);
		for (BackEnd.User friend : friends) {
			waitFor(() -> db.isFriendHas(friend.weixiaoid));
		}
		while (shadowOf(app).getNextStartedActivity() != null) {
			// drop what the login started
		}
		return home;
	}

	/** The texts shown in a list's rows (after laying it out as the screen would). */
	static List<String> rowTexts(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			collect(list.getChildAt(i), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The first row of a list (after its header, if any), laid out. */
	private static View firstRow(ListView list) {
		rowTexts(list);
		return list.getChildAt(list.getHeaderViewsCount());
	}

	@Test
	public void mySchoolmatesListsChangesRoleAndDeletes() throws Exception {
		BackEnd.User me = newUser("秦");
		BackEnd.User friend = newUser("尤");
		BackEnd.befriend(me.userid, friend.userid);
		friend.city = "4";
		List<String> pushed = otherClient(friend);
		TheHomePageActivity home = home(me, friend);
		CicleMyFriendActivity friends = myFriends(home);
		TextView count = (TextView) friends.findViewById(R.id.txt_title_count);
		assertEquals("(1)人", count.getText().toString());
		ListView list = (ListView) friends.findViewById(R.id.lv_my_friend);
		assertTrue(rowTexts(list).toString(), rowTexts(list).toString().contains("尤老师"));
		assertEquals("杭州", ((TextView) firstRow(list).findViewById(R.id.nearly_item_location_two)).getText().toString());
		// The teacher badge's popup: its student entry makes the friend a student (TU203).
		View badge = firstRow(list).findViewById(R.id.nearly_item_tv_teacher);
		assertEquals(View.VISIBLE, badge.getVisibility());
		badge.performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_layout_student_role).performClick();
		IMDBMannger db = IMDBMannger.getInstance(friends, me.userid);
		waitFor(() -> db.selectFriendList().get(0).getTeacherORstudent() == 2);
		assertEquals(View.VISIBLE, firstRow(list).findViewById(R.id.nearly_item_tv_student).getVisibility());
		// The header opens my groups; a row opens the chat with the friend; its avatar opens the friend's page.
		list.getChildAt(0).performClick();
		assertEquals(CicleMyCicleActivity.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(firstRow(list), 1, 0);
		assertEquals(friend.weixiaoid, shadowOf(friends).getNextStartedActivity().getStringExtra("chatId"));
		firstRow(list).findViewById(R.id.nearly_item_iv_portrait).performClick();
		assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Slide-delete (TD203): gone here, on the stand-in, and the other user is told (76).
		firstRow(list).findViewById(R.id.slide_holder).performClick();
		waitFor(() -> "(0)人".equals(count.getText().toString()));
		assertFalse(db.isFriendHas(friend.weixiaoid));
		assertFalse(BackEnd.friendsOf(me.userid).contains(friend.userid));
		waitFor(() -> has(pushed, "\"76\"") && has(pushed, me.weixiaoid));
		// When the other user adds this one again (TN203), the push (52) puts them back in the list.
		HttpURLConnection http = (HttpURLConnection) new URL(
				"http://h5.service.example/index.php/App/RequestInterface/send/taskid/TN203").openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(("userid=" + friend.userid + "&addUserWeixiaoId=" + me.weixiaoid).getBytes("UTF-8"));
		assertEquals(200, http.getResponseCode());
		waitFor(() -> "(1)人".equals(count.getText().toString()));
	}

	@Test
	public void addFriendScreenSurvivesARotation() throws Exception {
		HomeTest.login(newUser("钟").mobile, "secret1");
		ActivityController<AddFriendActivity> screen = Robolectric.buildActivity(AddFriendActivity.class).setup();
		screen.get().findViewById(R.id.apply_search_name_input).performClick();
		waitFor(() -> screen.get().searchFragment.getView() != null);
		// A real unbind does not call onServiceDisconnected; Robolectric's does unless told to refuse.
		shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
		try {
			assertNotNull(screen.recreate().get().findViewById(R.id.fragment_container));
		} finally {
			shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(false);
		}
	}

	@Test
	public void addBySearchMakesBothFriends() throws Exception {
		BackEnd.User me = newUser("郭");
		BackEnd.User other = newUser("龚");
		List<String> pushed = otherClient(other);
		AddFriendActivity add = addFriend(home(me));
		add.findViewById(R.id.apply_search_name_input).performClick();
		StubRunner.waitFor(() -> add.searchFragment.getView() != null);
		((EditText) add.findViewById(R.id.apply_search_name_input)).setText(other.mobile);
		add.findViewById(R.id.apply_search_button).performClick();
		ListView results = (ListView) add.findViewById(R.id.search_result);
		waitFor(() -> results.getAdapter().getCount() == 1);
		assertTrue(rowTexts(results).toString().contains("龚老师"));
		Button addButton = (Button) firstRow(results).findViewById(R.id.btn_add);
		addButton.performClick();
		waitFor(() -> "成功添加 龚老师".equals(ShadowToast.getTextOfLatestToast()));
		IMDBMannger db = IMDBMannger.getInstance(add, me.userid);
		assertTrue(db.isFriendHas(other.weixiaoid));
		assertTrue(BackEnd.friendsOf(other.userid).contains(me.userid));
		Cursor greeting = app.getContentResolver().query(RosterProviderPk.MSG_URI, null, "conversion_id = ?",
				new String[] { other.weixiaoid }, null);
		assertEquals(1, greeting.getCount());
		greeting.close();
		waitFor(() -> has(pushed, "\"52\"") && has(pushed, me.weixiaoid));
		// Searched again, the friend shows as added; a search that finds no one says so.
		add.findViewById(R.id.apply_search_button).performClick();
		waitFor(() -> !firstRow(results).findViewById(R.id.btn_add).hasOnClickListeners());
		((EditText) add.findViewById(R.id.apply_search_name_input)).setText("无此人" + System.nanoTime());
		add.findViewById(R.id.apply_search_button).performClick();
		waitFor(() -> "未搜索到结果".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void addFromTheProfilePage() throws Exception {
		BackEnd.User me = newUser("庞");
		BackEnd.User other = newUser("魏");
		AddFriendActivity add = addFriend(home(me));
		add.findViewById(R.id.apply_search_name_input).performClick();
		waitFor(() -> add.searchFragment.getView() != null);
		((EditText) add.findViewById(R.id.apply_search_name_input)).setText(other.mobile);
		add.findViewById(R.id.apply_search_button).performClick();
		ListView results = (ListView) add.findViewById(R.id.search_result);
		waitFor(() -> results.getAdapter().getCount() == 1);
		results.performItemClick(firstRow(results), 0, 0);
		WebViewActivity profile = open(shadowOf(add).getNextStartedActivityForResult().intent);
		TextView button = (TextView) profile.findViewById(R.id.add_friend_button);
		assertEquals("加为好友", button.getText().toString());
		button.performClick();
		waitFor(() -> "发起聊天".equals(button.getText().toString()));
		assertTrue(IMDBMannger.getInstance(profile, me.userid).isFriendHas(other.weixiaoid));
		assertTrue(BackEnd.friendsOf(other.userid).contains(me.userid));
		// The back key hands the added friend's id to the search, which marks the row as added.
		profile.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(profile).getResultCode());
		add.onActivityResult(3, android.app.Activity.RESULT_OK, shadowOf(profile).getResultIntent());
		assertFalse(firstRow(results).findViewById(R.id.btn_add).hasOnClickListeners());
	}

	@Test
	public void addFromPhoneContacts() throws Exception {
		BackEnd.User me = newUser("罗");
		BackEnd.User known = newUser("梁");
		BackEnd.User friend = newUser("宋");
		BackEnd.befriend(me.userid, friend.userid);
		PhoneContacts contacts = PhoneContacts.install();
		contacts.add("梁老师", known.mobile);
		contacts.add("宋老师", friend.mobile);
		contacts.add("唐老师", "138 0000-0000");
		TheHomePageActivity home = home(me, friend);
		AddFriendActivity add = addFriend(home);
		add.findViewById(R.id.addfriend_scan_layout).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		add.findViewById(R.id.addfriend_search_layout).performClick();
		AddFriendPhoneActivity phone = open(shadowOf(add).getNextStartedActivity());
		// The stand-in matches the numbers and pushes each one's state before it answers: the first visit shows them.
		ListView shown = (ListView) phone.findViewById(R.id.weixia_list);
		waitFor(() -> shown.getAdapter().getCount() == 3);
		IMDBMannger db = IMDBMannger.getInstance(phone, me.userid);
		Button first = null;
		rowTexts(shown);
		for (int i = 0; i < shown.getChildCount(); i++) {
			View row = shown.getChildAt(i);
			String name = ((TextView) row.findViewById(R.id.tag_name_view)).getText().toString();
			String action = ((TextView) row.findViewById(R.id.action_button)).getText().toString();
			assertEquals(name, name.startsWith("梁") ? "添加" : name.startsWith("宋") ? "已添加" : "邀请", action);
			if (name.startsWith("梁")) {
				first = (Button) row.findViewById(R.id.action_button);
			}
		}
		first.performClick();
		waitFor(() -> "添加好友成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(db.getMailListToDB().stream().anyMatch(b -> b.getPhoneNum().equals(known.mobile) && b.getState() == 2));
		assertTrue(db.isFriendHas(known.weixiaoid));
		assertTrue(BackEnd.friendsOf(known.userid).contains(me.userid));
		// A redraw keeps the added contact's 已添加 (both users above 唐 are friends now).
		for (int i = 0; i < 2; i++) {
			assertEquals("已添加", ((TextView) shown.getAdapter().getView(i, null, shown).findViewById(R.id.action_button)).getText().toString());
		}
		// 邀请 offers the share sheet, whose SMS entry writes to that number.
		rowTexts(shown);
		shown.getChildAt(2).findViewById(R.id.action_button).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_sms).performClick();
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals("smsto:13800000000", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").length() > 0);
		// The letter index moves the list to the first contact under that letter (唐: T).
		View sideBar = phone.findViewById(R.id.sideBar);
		float y = sideBar.getHeight() * (19.5f / 27);
		sideBar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals(2, shown.getSelectedItemPosition());
	}

	@Test
	public void discoverSchoolmatesAndApply() throws Exception {
		BackEnd.User me = newUser("韦");
		BackEnd.User friend = newUser("邓");
		BackEnd.User suggested = newUser("彭");
		BackEnd.befriend(me.userid, friend.userid);
		BackEnd.befriend(friend.userid, suggested.userid);
		suggested.city = "3";
		// Ten more make two pages of suggestions (TQ216 serves ten a page); the last one, 岑, is on the second.
		for (int i = 0; i < 10; i++) {
			BackEnd.befriend(friend.userid, newUser(i < 9 ? "柏" : "岑").userid);
		}
		TheHomePageActivity home = home(me, friend);
		ContentValues recommended = new ContentValues();
		recommended.put("group_id", "r" + System.nanoTime());
		recommended.put("is_read", 1);
		app.getContentResolver().insert(RosterProviderPk.RECOMMEND_CICLE_URI, recommended);
		home.findViewById(R.id.home_cicle_layout).performClick();
		CicleMainActivity hub = open(shadowOf(home).getNextStartedActivity());
		((RadioGroup) hub.findViewById(R.id.rg_main_tab)).check(R.id.main_tab_new_friend_btn);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The recommended-groups badge counts the unread recommendation.
		List<String> tab = new ArrayList<String>();
		collect(hub.findViewById(R.id.new_cicle).getRootView(), tab);
		assertTrue(tab.toString(), tab.contains("1"));
		hub.findViewById(R.id.new_discover).performClick();
		CicleNewDiscoverFriendsCommitActivity discover = open(shadowOf(hub).getNextStartedActivity());
		TextView header = (TextView) discover.findViewById(R.id.name_title);
		waitFor(() -> "总计10位关系校友".equals(header.getText().toString()));
		ListView list = (ListView) discover.findViewById(R.id.content_view);
		// At the end of the list, pulling up loads the second page.
		list.setSelection(list.getCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View pull = discover.findViewById(R.id.id_img_circle_bitmap);
		int[][] gesture = { { MotionEvent.ACTION_DOWN, 600 }, { MotionEvent.ACTION_MOVE, 500 },
				{ MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 100 } };
		for (int[] step : gesture) {
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 10, step[1], 0));
		}
		waitFor(() -> "总计11位关系校友".equals(header.getText().toString()));
		list.setSelection(list.getCount() - 1);
		assertTrue(rowTexts(list).toString().contains("岑老师"));
		list.setSelection(0);
		String texts = rowTexts(list).toString();
		assertTrue(texts, texts.contains("彭老师") && texts.contains("您与TA有1位共同好友") && texts.contains(" 上海"));
		firstRow(list).findViewById(R.id.btn_apply).performClick();
		Intent chat = StubRunner.nextStarted();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(suggested.weixiaoid, chat.getStringExtra("chatId"));
		assertTrue(IMDBMannger.getInstance(discover, me.userid).isFriendHas(suggested.weixiaoid));
		assertTrue(BackEnd.friendsOf(suggested.userid).contains(me.userid));
		// 扫一扫 on the same tab opens the scanner.
		hub.findViewById(R.id.new_scan).performClick();
		Intent scan = shadowOf(hub).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		assertNotNull(open(scan));
	}
}

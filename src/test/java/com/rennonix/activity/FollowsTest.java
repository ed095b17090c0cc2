package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.CircleTest.latestPopup;
import static com.rennonix.activity.CircleTest.row;
import static com.rennonix.activity.HomeTest.newUser;
import static com.rennonix.activity.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.CircleTasks;
import com.rennonix.stub.CourseTasks;
import com.steven.pulltorefresh.PullToRefreshListView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Follows (教学圈): the followed teachers, asks for retweets, follow by phone, phone contacts. */
@RunWith(StubRunner.class)
public class FollowsTest {

	@Before
	public void loggedOut() throws Exception {
		HomeTest.startLoggedOut();
	}

	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
	}

	/** Logs in and opens the follows list from the home tile. */
	static ConcernListActivity openFollows(BackEnd.User user) throws Exception {
		return openFollows(user, false);
	}

	/** With {@code firstRun}, the app's first-run guides have not been seen yet. */
	static ConcernListActivity openFollows(BackEnd.User user, boolean firstRun) throws Exception {
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		HomeTest.app().getSharedPreferences("guidance", Context.MODE_PRIVATE).edit().putBoolean("isShow", firstRun).commit();
		while (shadowOf(HomeTest.app()).getNextStartedActivity() != null) {
			// drop what the login started
		}
		home.findViewById(R.id.home_teaching_cicle_layout).performClick();
		return open(shadowOf(home).getNextStartedActivity());
	}

	static BackEnd.User newUserWith(String mobile) {
		return BackEnd.addUser(mobile, com.rennonix.util.Md5Util.md5("secret1"), "新", "老师");
	}

	@Test
	public void followedTeachersRecommendSubscribeAndCancel() throws Exception {
		BackEnd.User user = newUser("郎");
		BackEnd.User first = newUser("鲁");
		BackEnd.User second = newUser("韦");
		first.city = "4";
		for (String price : new String[] { "150", "120" }) {
			java.util.Map<String, Object> course = CourseTasks.newCourse("1");
			course.put("coursePrice", price);
			course.put("coursePriceNegotiable", "120".equals(price) ? "0" : "1");  // 固定价格, 按小时计价
			first.courses.add(course);
		}
		CircleTasks.follow(user.userid, first.userid);
		CircleTasks.follow(user.userid, second.userid);
		ConcernListActivity follows = openFollows(user);
		ListView list = follows.listView;
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("鲁老师", text(row(list, 0), R.id.collect_informationItem_names_TV));
		assertEquals("杭州", text(row(list, 0), R.id.collect_informationItem_local_TV));
		assertEquals("￥120元/小时", text(row(list, 0), R.id.collect_informationItem_Degree_profession_TV));
		assertEquals("添加友情推荐", text(row(list, 0), R.id.collection_complain));

		row(list, 0).findViewById(R.id.collection_complain).performClick();
		waitFor(() -> "取消友情推荐".equals(text(row(list, 0), R.id.collection_complain)));
		assertEquals("2", CircleTasks.followOf(user.userid, first.userid).isRecommend);

		int shares = ShareSDK.shared.size();
		row(list, 1).findViewById(R.id.collection_subscribe).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		latestPopup().getContentView().findViewById(R.id.layout_type_3).performClick();
		waitFor(() -> CircleTasks.followOf(user.userid, second.userid).subscriptions == 1);
		assertTrue(String.valueOf(ShareSDK.shared.get(shares).params.get("text")).contains("韦老师"));
		waitFor(() -> list.getAdapter().getCount() == 2
				&& row(list, 1).findViewById(R.id.PassiveRetweetState).getVisibility() == View.VISIBLE);

		row(list, 0).findViewById(R.id.collection_reporting).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reset_ok).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertNull(CircleTasks.followOf(user.userid, first.userid));
		assertEquals("韦老师", text(row(list, 0), R.id.collect_informationItem_names_TV));

		list.performItemClick(row(list, 0), 0, 0);
		WebViewActivity page = open(shadowOf(follows).getNextStartedActivity());
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(second.previewUrl, url);
		try (Scanner html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
			assertTrue(html.next().contains("韦老师"));
		}
	}

	@Test
	public void aSubscriptionAfterTheSecondPageReloadsTheListFromTheFirst() throws Exception {
		BackEnd.User user = newUser("滕");
		BackEnd.User first = newUser("殷");
		CircleTasks.follow(user.userid, first.userid);
		for (int i = 0; i < 10; i++) {
			CircleTasks.follow(user.userid, newUser("罗").userid);
		}
		ConcernListActivity follows = openFollows(user);
		ListView list = follows.listView;
		waitFor(() -> list.getAdapter().getCount() == 10);
		OrdersTest.scrollToEnd(list);
		waitFor(() -> list.getAdapter().getCount() == 11);
		row(list, 0).findViewById(R.id.collection_subscribe).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		latestPopup().getContentView().findViewById(R.id.layout_type_3).performClick();
		waitFor(() -> CircleTasks.followOf(user.userid, first.userid).subscriptions == 1);
		waitFor(() -> list.getAdapter().getCount() == 10
				&& row(list, 0).findViewById(R.id.PassiveRetweetState).getVisibility() == View.VISIBLE);
		assertEquals("殷老师", text(row(list, 0), R.id.collect_informationItem_names_TV));
	}

	@Test
	public void askSeveralFollowedTeachersToRetweet() throws Exception {
		BackEnd.User user = newUser("昌");
		BackEnd.User first = newUser("马");
		BackEnd.User second = newUser("苗");
		CircleTasks.follow(user.userid, first.userid);
		CircleTasks.follow(user.userid, second.userid);
		ConcernListActivity follows = openFollows(user, true);
		assertEquals(GuidanceCollcotActivity.class.getName(), shadowOf(follows).getNextStartedActivity().getComponent().getClassName());
		ConcernListActivity revisit = open(new Intent(follows, ConcernListActivity.class));
		assertTrue(shadowOf(revisit).getNextStartedActivity() == null);
		ListView list = follows.listView;
		waitFor(() -> list.getAdapter().getCount() == 2);
		// The header share sends the user's own page to WeChat.
		int shares = ShareSDK.shared.size();
		follows.findViewById(R.id.rightButton).performClick();
		latestPopup().getContentView().findViewById(R.id.collect_share_pop_send).performClick();
		assertEquals(Wechat.NAME, ShareSDK.shared.get(shares).platform);
		assertTrue(String.valueOf(ShareSDK.shared.get(shares).params.get("text")).contains("昌老师请求您帮忙转发TA的微校"));
		assertEquals(user.turl, ShareSDK.shared.get(shares).params.get("url"));
		follows.findViewById(R.id.rightButton).performClick();
		latestPopup().getContentView().findViewById(R.id.collect_share_send).performClick();
		assertEquals(View.VISIBLE, follows.findViewById(R.id.concernedit_cancel).getVisibility());
		follows.findViewById(R.id.concernedit_cancel).performClick();
		assertEquals("请选择求转发好友", ShadowToast.getTextOfLatestToast());
		assertTrue(!follows.loadingDialog.isShowing());
		list.performItemClick(row(list, 0), 0, 0);
		list.performItemClick(row(list, 1), 1, 1);
		follows.findViewById(R.id.concernedit_cancel).performClick();
		waitFor(() -> "发送消息成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(CircleTasks.retweetAsks.contains(user.userid + ">" + first.userid));
		assertTrue(CircleTasks.retweetAsks.contains(user.userid + ">" + second.userid));
	}

	@Test
	public void followARegisteredTeacherByPhoneAndInviteAnUnknownOne() throws Exception {
		BackEnd.User user = newUser("费");
		BackEnd.User teacher = newUser("廉");
		PhoneContacts.install();
		ConcernListActivity follows = openFollows(user);
		ListView list = follows.listView;
		follows.findViewById(R.id.concerndelete_cancel).performClick();
		Intent add = shadowOf(follows).getNextStartedActivity();
		AddConcernActivityForWANG adding = open(add);
		((EditText) adding.findViewById(R.id.phone_num_input)).setText(teacher.mobile);
		adding.findViewById(R.id.detele_button).performClick();
		waitFor(adding::isFinishing);
		assertEquals("您已成功关注好友廉老师", ShadowToast.getTextOfLatestToast());
		shadowOf(follows).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
		assertEquals("廉老师", text(row(list, list.getAdapter().getCount() - 1), R.id.collect_informationItem_names_TV));
		assertEquals(teacher.userid, CircleTasks.followOf(user.userid, teacher.userid).teacherUserid);

		AddConcernActivityForWANG again = open(add);
		((EditText) again.findViewById(R.id.phone_num_input)).setText("12345");
		again.findViewById(R.id.detele_button).performClick();
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		String stranger = HomeTest.newMobile();
		((EditText) again.findViewById(R.id.phone_num_input)).setText(stranger);
		again.findViewById(R.id.detele_button).performClick();
		waitFor(() -> again.favoriteDao.hasFavorite(stranger));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_one) != null);
		// The invited number joins the list, after the followed teachers, on the next load.
		((PullToRefreshListView) follows.findViewById(R.id.refreshlayout)).refresh();
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(stranger, text(row(list, 1), R.id.group_item_phone_num2));
		// Once the invited teacher has joined, the row's button follows them.
		BackEnd.User joined = newUserWith(stranger);
		row(list, 1).findViewById(R.id.phone_collect_iv_phone).performClick();
		waitFor(() -> CircleTasks.followOf(user.userid, joined.userid) != null);
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void pickAPhoneContactToFollowOrInviteSeveralBySms() throws Exception {
		BackEnd.User user = newUser("俞");
		BackEnd.User teacher = newUser("任");
		PhoneContacts phoneContacts = PhoneContacts.install();
		phoneContacts.add("An Ren", teacher.mobile.substring(0, 3) + " " + teacher.mobile.substring(3));
		phoneContacts.add("Zhou Li", "139 0000 2222");
		ConcernListActivity follows = openFollows(user);

		// Add a follow: pick the number from the contacts.
		follows.findViewById(R.id.concerndelete_cancel).performClick();
		AddConcernActivityForWANG adding = open(shadowOf(follows).getNextStartedActivity());
		adding.findViewById(R.id.add_button).performClick();
		Intent pick = shadowOf(adding).getNextStartedActivityForResult().intent;
		ContactsListActivity contacts = open(pick);
		ListView list = (ListView) contacts.findViewById(R.id.listContacts);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("An Ren", text(row(list, 0), R.id.phone_name));
		list.performItemClick(row(list, 0), 0, 0);
		assertTrue(contacts.isFinishing());
		shadowOf(adding).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		assertEquals(teacher.mobile, ((EditText) adding.findViewById(R.id.phone_num_input)).getText().toString());

		// Invite by SMS: several contacts, one message.
		follows.findViewById(R.id.rightButton).performClick();
		latestPopup().getContentView().findViewById(R.id.collect_share_pop_select_all_text).performClick();
		ContactsListActivity invite = open(shadowOf(follows).getNextStartedActivity());
		ListView all = (ListView) invite.findViewById(R.id.listContacts);
		waitFor(() -> all.getAdapter().getCount() == 2);
		all.performItemClick(row(all, 0), 0, 0);
		all.performItemClick(row(all, 1), 1, 1);
		assertTrue(((CheckBox) row(all, 1).findViewById(R.id.add_contact_checkbox)).isChecked());
		invite.findViewById(R.id.comfirm).performClick();
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getData().toString().contains("13900002222") && sms.getData().toString().contains(teacher.mobile));
		assertTrue(sms.getStringExtra("sms_body").contains("俞老师}请求您帮忙转发TA的微校"));
	}

	@Test
	public void friendlyRecommendationByPhoneFromMyPage() throws Exception {
		BackEnd.User user = newUser("袁");
		BackEnd.User teacher = newUser("柳");
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		// MyWeiXiao's recommend row opens the screen this way.
		Intent intent = new Intent(home, AddConcernActivity.class).putExtra("type", 2);
		AddConcernActivity adding = open(intent);
		((EditText) adding.findViewById(R.id.phone_num_input)).setText(HomeTest.newMobile());
		adding.findViewById(R.id.detele_button).performClick();
		waitFor(() -> "该手机号还不是微校用户".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!adding.progressDialog.isShowing());
		((EditText) adding.findViewById(R.id.phone_num_input)).setText(teacher.mobile);
		adding.findViewById(R.id.detele_button).performClick();
		waitFor(adding::isFinishing);
		assertEquals("您已成功关注好友柳老师", ShadowToast.getTextOfLatestToast());
		assertEquals(teacher.userid, CircleTasks.followOf(user.userid, teacher.userid).teacherUserid);
		assertEquals("2", CircleTasks.followOf(user.userid, teacher.userid).isRecommend);
		assertEquals(2, CircleTest.asks("TN011", user));
		String last = null;
		for (String line : new ArrayList<String>(BackEnd.log)) {
			last = line.startsWith("[stub] TN011 ") ? line : last;
		}
		assertTrue(last, last.contains("type=1"));
	}
}

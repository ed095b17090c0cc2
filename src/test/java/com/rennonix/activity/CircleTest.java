package com.rennonix.activity;

import static com.rennonix.StubRunner.ask;
import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.newUser;
import static com.rennonix.activity.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.fragment.CicleMessageFragment;
import com.rennonix.fragment.CicleSchoolFriendFragment;
import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.CircleTasks;
import com.rennonix.stub.XmppServer;
import com.steven.pulltorefresh.PullToRefreshListView;
import com.zbar.lib.CaptureActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.rennonix.model.SelectFriendBean;
import com.rennonix.model.ShareClassBean;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The circle hub and the schoolmate feed: tabs, menus, dynamics and their actions. */
@RunWith(StubRunner.class)
public class CircleTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOut() throws Exception {
		HomeTest.startLoggedOut();
	}

	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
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

	@Test
	public void hubTabsComeBackAfterARotation() throws Exception {
		CicleMainActivity hub = openHub(newUser("卫"), R.id.home_cicle_layout);
		// A real unbind does not call onServiceDisconnected; Robolectric's does unless told to refuse.
		shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
		try {
			for (int tab : new int[] { 0, 1 }) {
				Intent intent = new Intent(hub, CicleMainActivity.class).putExtra("from_home_page", tab);
				ActivityController<CicleMainActivity> screen = Robolectric.buildActivity(CicleMainActivity.class, intent).setup();
				CicleMainActivity rotated = screen.recreate().get();
				assertNotNull(rotated.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView());
			}
		} finally {
			shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(false);
		}
	}

	@Test
	public void hubShowsItsTabsAndMenus() throws Exception {
		BackEnd.User user = newUser("秦");
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		assertEquals("校友圈", ((TextView) hub.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof CicleXiaoYouQuanFragment);
		// The tip drawer shows on the first visit; closed, it stays closed.
		View tip = feed(hub).getView().findViewById(R.id.circle_fragment_tip_layout);
		assertEquals(View.VISIBLE, tip.getVisibility());
		((ViewGroup) feed(hub).getView().findViewById(R.id.circle_fragment_tipDrawer)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, tip.getVisibility());
		assertEquals("2", app.getSharedPreferences("dynamicvalues", Context.MODE_PRIVATE).getString("popstate", ""));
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
		hub.findViewById(R.id.img_add_btn).performClick();
		latestPopup().getContentView().findViewById(R.id.ll_select_people).performClick();
		assertEquals(SelectFriendActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.img_add_btn).performClick();
		latestPopup().getContentView().findViewById(R.id.ll_scan).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		hub.findViewById(R.id.main_tab_new_friend_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof CicleSchoolFriendFragment);
		assertEquals(View.GONE, hub.findViewById(R.id.img_add_btn).getVisibility());
		waitFor(() -> hub.xxService != null && hub.xxService.isConnected());
		hub.findViewById(R.id.main_tab_xiao_you_quan_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, feed(hub).getView().findViewById(R.id.circle_fragment_tip_layout).getVisibility());
		hub.findViewById(R.id.txt_close).performClick();
		assertTrue(hub.isFinishing());
		// The messages tile opens the hub on its messages tab.
		CicleMainActivity messages = open(new Intent(hub, CicleMainActivity.class).putExtra("from_home_page", 1));
		assertTrue(messages.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof CicleMessageFragment);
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

		int shares = ShareSDK.shared.size();
		row(list, 0).findViewById(R.id.status_text).performClick();
		latestPopup().getContentView().findViewById(R.id.layout_type_3).performClick();
		assertEquals(Wechat.NAME, ShareSDK.shared.get(shares).platform);
		assertEquals(post.url, ShareSDK.shared.get(shares).params.get("url"));
		latestPopup().getContentView().findViewById(R.id.layout_forward).performClick();
		waitFor(() -> "您转发了一条动态".equals(ShadowToast.getTextOfLatestToast()));
		CircleTasks.Dynamic forward = CircleTasks.postsOf(user.userid).get(0);
		assertEquals(post.id, forward.forwardOf);
		assertTrue(!latestPopup().isShowing());

		// Pulled down, the forward shows on top as the user's own link row, which the user can delete.
		((PullToRefreshListView) feed.getView().findViewById(R.id.circle_fragment_listview)).refresh();
		waitFor(() -> list.getAdapter().getCount() == 2);
		View own = row(list, 0);
		assertEquals("我", text(own, R.id.name_text));
		assertEquals("今天的数学课讲了分数", text(own, R.id.type_text));
		own.findViewById(R.id.time_text).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertNull(CircleTasks.dynamic(forward.id));
	}

	@Test
	public void feedShowsAPostWhosePublisherIsNoStoredFriend() throws Exception {
		BackEnd.User user = newUser("沈");
		BackEnd.User other = newUser("韦");
		CircleTasks.Dynamic post = CircleTasks.post(other.userid, "家长会改到周五", System.currentTimeMillis() / 1000 - 60);
		post.audience.add(user.weixiaoid);
		CircleTasks.Dynamic link = CircleTasks.post(other.userid, "期中考试安排", System.currentTimeMillis() / 1000 - 30);
		link.infoType = 2;
		link.audience.add(user.weixiaoid);
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		CicleXiaoYouQuanFragment feed = (CicleXiaoYouQuanFragment) hub.getSupportFragmentManager().findFragmentById(R.id.fl_container);
		ListView list = ((PullToRefreshListView) feed.getView().findViewById(R.id.circle_fragment_listview)).getRefreshableView();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("期中考试安排", text(row(list, 0), R.id.type_text));
		assertEquals("家长会改到周五", text(row(list, 1), R.id.type_text_second));
	}

	static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	@Test
	public void myDynamicsShowWhoCanSeeAndDeleteOwnPost() throws Exception {
		BackEnd.User user = newUser("蒋");
		BackEnd.User friend = newUser("沈");
		BackEnd.befriend(user.userid, friend.userid);
		CircleTasks.Dynamic mine = CircleTasks.post(user.userid, "期中复习安排", System.currentTimeMillis() / 1000 - 30);
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		hub.findViewById(R.id.img_add_btn).performClick();
		latestPopup().getContentView().findViewById(R.id.cicle_dynamic_my_dynamic_btn).performClick();
		CicleDynamicMyDynamicActivity my = open(shadowOf(hub).getNextStartedActivity());
		ListView list = list(my, R.id.my_dynamic_refresh_list);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = row(list, 0);
		assertEquals("我", text(row, R.id.name_text));
		assertEquals("期中复习安排", text(row, R.id.type_text_second));

		row.findViewById(R.id.badge_icon).performClick();
		CicleDynameicWhoCanSeeActivity whoCanSee = open(shadowOf(my).getNextStartedActivity());
		ListView seers = (ListView) whoCanSee.findViewById(R.id.who_can_see_list);
		waitFor(() -> seers.getAdapter() != null && seers.getAdapter().getCount() == 1);
		assertEquals("沈老师", text(row(seers, 0), R.id.item_circle_nick_name));

		row.findViewById(R.id.time_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertNull(CircleTasks.dynamic(mine.id));
		assertTrue(IMDBMannger.getInstance(my, user.userid).selectDynamicList(2, String.valueOf(Long.MAX_VALUE)).isEmpty());
	}

	@Test
	public void collectedDynamicsListAndRemove() throws Exception {
		BackEnd.User user = newUser("韩");
		BackEnd.User friend = newUser("杨");
		BackEnd.befriend(user.userid, friend.userid);
		CircleTasks.Dynamic post = CircleTasks.post(friend.userid, "公开课报名", System.currentTimeMillis() / 1000 - 30);
		CircleTasks.post(friend.userid, "没有收藏的一条", System.currentTimeMillis() / 1000 - 20);
		post.collectedBy.add(user.weixiaoid);
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		hub.findViewById(R.id.img_add_btn).performClick();
		latestPopup().getContentView().findViewById(R.id.cicle_dynamic_collect_dynamic_btn).performClick();
		CicleDynamicCollectDynamicActivity collected = open(shadowOf(hub).getNextStartedActivity());
		ListView list = list(collected, R.id.collect_refresh_list);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = row(list, 0);
		assertEquals("公开课报名", text(row, R.id.type_text_second));
		assertEquals("删除", text(row, R.id.time_text));
		row.findViewById(R.id.time_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertFalse(post.collectedBy.contains(user.weixiaoid));
		assertNotNull(CircleTasks.dynamic(post.id));
	}

	/** What TQ218 (type 1, first page) answers the user, as the user's feed asks it. */
	static String feedOf(BackEnd.User user) throws Exception {
		String now = String.valueOf(System.currentTimeMillis() / 1000);
		return ask("TQ218", "userid=" + user.userid + "&type=1&direction=1&maxTime=" + now + "&minTime=" + now);
	}

	/** A picked friend, as SelectFriendActivity returns it. */
	static Intent picked(BackEnd.User... friends) {
		ArrayList<SelectFriendActivity.Mark> marks = new ArrayList<SelectFriendActivity.Mark>();
		for (BackEnd.User friend : friends) {
			SelectFriendActivity.Mark mark = new SelectFriendActivity.Mark();
			mark.data = new SelectFriendBean();
			mark.data.setWeiXiaoId(friend.weixiaoid);
			mark.data.setFriendID(friend.userid);
			mark.data.setPhotoIcon(friend.icon);
			marks.add(mark);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", marks);
		return new Intent().putExtra("bundle", bundle);
	}

	@Test
	public void publishAnArticleWithAPhotoToAPickedFriend() throws Exception {
		BackEnd.User user = newUser("朱");
		BackEnd.User friend = newUser("秦");
		BackEnd.User other = newUser("尤");
		BackEnd.befriend(user.userid, friend.userid);
		BackEnd.befriend(user.userid, other.userid);
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		Fragment feed = hub.getSupportFragmentManager().findFragmentById(R.id.fl_container);
		feed.getView().findViewById(R.id.circle_fragment_share_class_article_btn).performClick();
		CicleShareArticleActivity share = open(shadowOf(hub).getNextStartedActivity());
		((EditText) share.findViewById(R.id.edt_content)).setText("家长会通知");
		while (shadowOf(share).getNextStartedActivityForResult() != null) {
			// drop the screens started so far
		}

		((ViewGroup) share.findViewById(R.id.id_fl)).getChildAt(0).performClick();
		latestPopup().getContentView().findViewById(R.id.layout_one).performClick();
		File photo = new File(app.getCacheDir(), "class.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent pick = shadowOf(share).getNextStartedActivityForResult().intent;
		shadowOf(share).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = shadowOf(share).getNextStartedActivityForResult().intent;
		Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(photo.toPath(), new File(output.getPath()).toPath());
		shadowOf(share).receiveResult(crop, Activity.RESULT_OK, null);
		assertEquals(2, ((ViewGroup) share.findViewById(R.id.id_fl)).getChildCount());

		share.findViewById(R.id.ll_all_techer).performClick();
		share.findViewById(R.id.ll_all_parent).performClick();
		share.findViewById(R.id.selectfriends).performClick();
		Intent select = shadowOf(share).getNextStartedActivityForResult().intent;
		assertEquals(SelectFriendActivity.class.getName(), select.getComponent().getClassName());
		shadowOf(share).receiveResult(select, Activity.RESULT_OK, picked(friend));
		share.findViewById(R.id.tv_onlywifi).performClick();
		int shares = ShareSDK.shared.size();
		share.findViewById(R.id.btn_right).performClick();
		waitFor(share::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

		CircleTasks.Dynamic article = CircleTasks.postsOf(user.userid).get(0);
		assertEquals("家长会通知", article.content);
		assertEquals(1, article.images.size());
		assertEquals(ShareSDK.shared.size(), shares + 1);
		assertEquals(Wechat.NAME, ShareSDK.shared.get(shares).platform);
		assertEquals(article.url, ShareSDK.shared.get(shares).params.get("url"));
		assertTrue(feedOf(friend).contains("家长会通知"));
		assertFalse(feedOf(other).contains("家长会通知"));
	}

	@Test
	public void allTeachersAfterPickedFriendsDropsThemAndFriendsCanBePickedAgain() throws Exception {
		BackEnd.User user = newUser("严");
		BackEnd.User friend = newUser("华");
		BackEnd.befriend(user.userid, friend.userid);
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		Fragment feed = hub.getSupportFragmentManager().findFragmentById(R.id.fl_container);
		feed.getView().findViewById(R.id.circle_fragment_share_class_article_btn).performClick();
		CicleShareArticleActivity share = open(shadowOf(hub).getNextStartedActivity());
		share.findViewById(R.id.ll_all_techer).performClick();
		share.findViewById(R.id.ll_all_parent).performClick();
		share.findViewById(R.id.selectfriends).performClick();
		Intent select = shadowOf(share).getNextStartedActivityForResult().intent;
		shadowOf(share).receiveResult(select, Activity.RESULT_OK, picked(friend));
		ViewGroup avatars = (ViewGroup) share.findViewById(R.id.ll_has_select);
		assertEquals(1, avatars.getChildCount());
		share.findViewById(R.id.ll_all_techer).performClick();
		assertEquals(0, avatars.getChildCount());
		share.findViewById(R.id.ll_all_techer).performClick();
		share.findViewById(R.id.selectfriends).performClick();
		assertEquals(SelectFriendActivity.class.getName(),
				shadowOf(share).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void shareACourseToTheCircle() throws Exception {
		BackEnd.User user = newUser("许");
		BackEnd.User friend = newUser("何");
		BackEnd.befriend(user.userid, friend.userid);
		Map<String, Object> course = new HashMap<String, Object>();
		course.put("courseId", "c" + System.nanoTime());
		course.put("courseTitle", "初二物理提高班");
		course.put("courseShareUrl", "http://h5.service.example/course/1");
		user.courses.add(course);
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		Fragment feed = hub.getSupportFragmentManager().findFragmentById(R.id.fl_container);
		feed.getView().findViewById(R.id.circle_fragment_share_class_btn).performClick();
		Intent picker = shadowOf(hub).getNextStartedActivity();
		assertEquals(CicleShareClassListActivity.class.getName(), picker.getComponent().getClassName());
		assertEquals(2, picker.getIntExtra("flag", 0));
		// The course picker (courses area) opens the share screen with the tapped course.
		ShareClassBean bean = new ShareClassBean("http://h5.service.example/course/1", "初中", "物理", "初二物理提高班", "1",
				"200", "", (String) course.get("courseId"));
		CicleShareClassActivity share = open(new Intent(hub, CicleShareClassActivity.class).putExtra("bean", bean));
		assertEquals("初二物理提高班", ((TextView) share.findViewById(R.id.tv_class)).getText().toString());
		share.findViewById(R.id.ll_all_techer).performClick();
		share.findViewById(R.id.tv_onlywifi).performClick();
		int shares = ShareSDK.shared.size();
		share.findViewById(R.id.btn_right).performClick();
		waitFor(share::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		CircleTasks.Dynamic posted = CircleTasks.postsOf(user.userid).get(0);
		assertEquals("初二物理提高班", posted.content);
		assertEquals("http://h5.service.example/course/1", posted.url);
		assertEquals(Wechat.NAME, ShareSDK.shared.get(shares).platform);
		assertEquals(posted.url, ShareSDK.shared.get(shares).params.get("url"));
		assertTrue(feedOf(friend).contains("初二物理提高班"));
	}

	@Test
	public void myQrShowsTheEncodedIdAndTheWeChatQrIsCached() throws Exception {
		BackEnd.User user = newUser("吕");
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		Fragment feed = hub.getSupportFragmentManager().findFragmentById(R.id.fl_container);
		feed.getView().findViewById(R.id.circle_fragment_fast_attention_btn).performClick();
		Intent intent = shadowOf(hub).getNextStartedActivity();
		CicleFastAttentionToMeActivity qr = open(intent);
		String decoded = HomeTest.qrText((ImageView) qr.findViewById(R.id.code_view));
		// The QR carries the codec's text (a four-character key prefix, then Base64), not the plain id.
		assertTrue(decoded, decoded.trim().matches("[0-9a-f]{4}[A-Za-z0-9+/\\s]+") && !decoded.contains(user.weixiaoid));

		SharedPreferences cache = app.getSharedPreferences("weixinqr", Context.MODE_PRIVATE);
		waitFor(() -> !cache.getString("wxqr", "").isEmpty());
		assertTrue(cache.getString("wxqr", "").startsWith(BackEnd.FILE_BASE));
		String shareUrl = cache.getString("weChatShareUrl", "");
		int shares = ShareSDK.shared.size();
		qr.findViewById(R.id.share_btn).performClick();
		assertEquals(Wechat.NAME, ShareSDK.shared.get(shares).platform);
		assertEquals(shareUrl, ShareSDK.shared.get(shares).params.get("url"));

		int asked = asks("TQ204", user);
		CicleFastAttentionToMeActivity again = open(intent);
		assertEquals(shareUrl, again.shareUrl);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asked, asks("TQ204", user));
	}

	/** How often the stand-in was asked a task for the user. */
	static int asks(String task, BackEnd.User user) {
		int n = 0;
		synchronized (BackEnd.log) {
			for (String line : BackEnd.log) {
				if (line.startsWith("[stub] " + task + " ") && line.matches(".*[{ ]userid=" + user.userid + "[,}].*")) {
					n++;
				}
			}
		}
		return n;
	}

	static CicleXiaoYouQuanFragment feed(CicleMainActivity hub) {
		return (CicleXiaoYouQuanFragment) hub.getSupportFragmentManager().findFragmentById(R.id.fl_container);
	}

	static ListView feedList(CicleMainActivity hub) {
		return ((PullToRefreshListView) feed(hub).getView().findViewById(R.id.circle_fragment_listview)).getRefreshableView();
	}

	@Test
	public void feedPagesOlderAndNewerAndMergesCountersIntoLocalRows() throws Exception {
		BackEnd.User user = newUser("孔");
		BackEnd.User friend = newUser("曹");
		BackEnd.User other = newUser("严");
		BackEnd.befriend(user.userid, friend.userid);
		BackEnd.befriend(other.userid, friend.userid);
		long now = System.currentTimeMillis() / 1000;
		for (int i = 12; i >= 1; i--) {
			CircleTasks.post(friend.userid, "第" + i + "条", now - i * 100);
		}
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		ListView list = feedList(hub);
		waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals("第1条", text(row(list, 0), R.id.type_text_second));

		// Scrolled to the bottom with no older local rows: the next page comes from the stand-in.
		Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
		field.setAccessible(true);
		AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) field.get(list);
		scroll.onScroll(list, 5, 5, 10);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getAdapter().getCount() == 12);
		assertEquals("第12条", text(row(list, 11), R.id.type_text_second));

		// Pulled down: what is newer than the newest row goes on top.
		CircleTasks.post(friend.userid, "最新一条", now - 10);
		((PullToRefreshListView) feed(hub).getView().findViewById(R.id.circle_fragment_listview)).refresh();
		waitFor(() -> list.getAdapter().getCount() == 13);
		assertEquals("最新一条", text(row(list, 0), R.id.type_text_second));

		// The next visit shows the stored rows first, then takes the stand-in's counters for them.
		CircleTasks.Dynamic first = CircleTasks.postsOf(friend.userid).get(1);
		first.praisedBy.add(other.weixiaoid);
		hub.findViewById(R.id.main_tab_message_btn).performClick();
		hub.findViewById(R.id.main_tab_xiao_you_quan_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView again = feedList(hub);
		assertEquals("第1条", text(row(again, 0), R.id.type_text_second));
		waitFor(() -> again.getAdapter().getCount() == 11);
		assertEquals("1", text(row(again, 0), R.id.detail_text));
		assertEquals(1, IMDBMannger.getInstance(hub, user.userid).selectDynamicList(1, String.valueOf(now - 50)).get(0).getDynamicPraiseTime());
	}

	@Test
	public void feedRowsOpenTheLinkedPageAndThePhoto() throws Exception {
		BackEnd.User user = newUser("酆");
		BackEnd.User friend = newUser("鲍");
		BackEnd.befriend(user.userid, friend.userid);
		long now = System.currentTimeMillis() / 1000;
		CircleTasks.Dynamic photo = CircleTasks.post(friend.userid, "运动会照片", now - 20);
		photo.images.add(BackEnd.FILE_BASE + "photo1");
		CircleTasks.Dynamic link = CircleTasks.post(friend.userid, "一篇好文章", now - 10);
		link.infoType = 2;
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		ListView list = feedList(hub);
		waitFor(() -> list.getAdapter().getCount() == 2);
		View linkRow = row(list, 0);
		assertEquals("一篇好文章", text(linkRow, R.id.type_text));
		linkRow.findViewById(R.id.actionlayout).performClick();
		Intent page = shadowOf(hub).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(link.url, page.getStringExtra("url"));

		View image = row(list, 1).findViewById(R.id.dynamic_image);
		image.performClick();
		image.performClick();
		Intent preview = shadowOf(hub).getNextStartedActivity();
		assertEquals(ClassTableSpaceImageDetailActivity.class.getName(), preview.getComponent().getClassName());
	}

	@Test
	public void aPostItsAuthorDeletesLeavesTheFriendsStoredFeed() throws Exception {
		BackEnd.User user = newUser("邬");
		BackEnd.User friend = newUser("安");
		BackEnd.befriend(user.userid, friend.userid);
		CircleTasks.Dynamic post = CircleTasks.post(friend.userid, "明天停课", System.currentTimeMillis() / 1000 - 30);
		CicleMainActivity hub = openHub(user, R.id.home_cicle_layout);
		waitFor(() -> feedList(hub).getAdapter().getCount() == 1 && XmppServer.isOnline(user.weixiaoid));
		IMDBMannger db = IMDBMannger.getInstance(hub, user.userid);
		assertEquals(1, db.selectDynamicList(1, String.valueOf(Long.MAX_VALUE)).size());
		assertTrue(ask("TD218", "userid=" + friend.userid + "&dynamicId=" + post.id).contains("\"res\":\"0\""));
		waitFor(() -> db.selectDynamicList(1, String.valueOf(Long.MAX_VALUE)).isEmpty());
	}
}

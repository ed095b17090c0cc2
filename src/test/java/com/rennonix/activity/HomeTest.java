package com.rennonix.activity;

import static com.rennonix.StubRunner.nextStarted;
import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.SettingsTasks;
import com.rennonix.stub.XmppServer;
import com.rennonix.util.Md5Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home screen after login: its data, the friends/groups sync, the tiles and logout. */
@RunWith(StubRunner.class)
public class HomeTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The app keeps one user per process: each test starts logged out, with the system's services. */
	@Before
	public void loggedOut() throws Exception {
		startLoggedOut();
	}

	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
	}

	/**
	 * Logged out, with the system's services hosted; a class that starts so ends its home screens and
	 * services with {@link StubRunner#endServices()} in its teardown.
	 */
	static void startLoggedOut() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
		StubRunner.hostServices();
	}

	static String newMobile() {
		return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}

	/** A new teacher of the stand-in, with the password secret1. */
	static BackEnd.User newUser(String xing) {
		return BackEnd.addUser(newMobile(), Md5Util.md5("secret1"), xing, "老师");
	}

	/** Logs the user in on the landing screen; returns the intent of the home screen the app starts. */
	static Intent login(String mobile, String password) throws Exception {
		LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
		landing.phoneInput.setText(mobile);
		landing.passwordInput.setText(password);
		landing.findViewById(R.id.login_btn).performClick();
		return nextStarted();
	}

	/** Logs in with the first-run guide already seen and opens the home screen. */
	static TheHomePageActivity loginToHome(String mobile, String password) throws Exception {
		app().getSharedPreferences("guidance", Context.MODE_PRIVATE).edit().putBoolean("isShow", false).commit();
		return open(login(mobile, password));
	}

	/** The landing screen that logging out starts, after the other screens started before it. */
	private Intent nextLanding() {
		Intent landing = shadowOf(app).getNextStartedActivity();
		while (landing != null && !LandingActivity.class.getName().equals(landing.getComponent().getClassName())) {
			landing = shadowOf(app).getNextStartedActivity();
		}
		return landing;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The text a screen's view shows. */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The text of the QR code an image view shows. The bitmap is the code's exact module grid and is read
	 * as such: the reader's finder-pattern search misreads a few in a hundred clean codes.
	 */
	static String qrText(ImageView view) throws Exception {
		Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
	}

	/** The text a view of a row shows. */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void homeShowsTheUserAndConnectsChat() throws Exception {
		String mobile = newMobile();
		BackEnd.User user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "周", "老师");
		user.money = "150";
		Map<String, Object> lesson = new HashMap<String, Object>();
		lesson.put("courseTableId", "1");
		lesson.put("courseTableStuName", "小明");
		lesson.put("courseTableTime", "2099-01-05 09:05:00");
		String photo = BackEnd.putFile(new byte[] { (byte) 0xff, (byte) 0xd8 }, "image/jpeg");
		lesson.put("img", Collections.singletonList(BackEnd.map("imgIndex", "1", "imgPath", photo)));
		user.classes.add(lesson);
		TheHomePageActivity home = loginToHome(mobile, "secret1");
		assertEquals("周老师", ((TextView) home.findViewById(R.id.home_name)).getText().toString());
		waitFor(() -> home.courseTable != null);
		assertEquals("最近收取课时费150元", home.notificationView.getText().toString());
		assertTrue(home.friendRequestView.getText().toString().contains("小明"));
		assertTrue(((ProgressBar) home.findViewById(R.id.home_progress)).getProgress() > 0);
		waitFor(() -> XmppServer.isOnline(user.weixiaoid));
		// The next class's tile opens its detail, with its photo.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// drop what the login started
		}
		home.findViewById(R.id.home_class_table_layout).performClick();
		ClassTableDetailActivity detail = open(shadowOf(home).getNextStartedActivity());
		assertEquals("小明", text(detail, R.id.tv_weixiao_class_table_stuname));
		detail.findViewById(R.id.iv_weixiao_class_table_image_1).performClick();
		assertEquals(photo, shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void homeShowsAdvertisementsAndBadges() throws Exception {
		String mobile = newMobile();
		BackEnd.addUser(mobile, Md5Util.md5("secret1"), "蒋", "老师");
		BackEnd.Campaign campaign = new BackEnd.Campaign("a" + System.nanoTime());
		campaign.activityTitle = "暑期招生";
		BackEnd.activities.add(campaign);
		TheHomePageActivity home = loginToHome(mobile, "secret1");
		waitFor(() -> home.advertisements != null && !home.advertisements.isEmpty());
		BackEnd.activities.remove(campaign);
		assertEquals("暑期招生", home.database.selectAdvertisement().get(0).getTitle());
		home.findViewById(R.id.home_activitys_layout).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.activitys_view).getVisibility());
		// A new friend's greeting in the message table shows on the new-friend badge.
		ContentValues row = new ContentValues();
		row.put("chat_id", "n" + System.nanoTime());
		row.put("chat_type", 52);
		row.put("is_read", 1);
		row.put("conversion_id", "wx1");
		app.getContentResolver().insert(RosterProviderPk.MSG_URI, row);
		waitFor(() -> "1".equals(home.notifyCountView.getText().toString()));
		assertEquals(View.VISIBLE, home.notifyCountView.getVisibility());
		// Recreated (a configuration change), the home screen opens the overlay again.
		TheHomePageActivity again = StubRunner.recreate(home);
		again.findViewById(R.id.home_activitys_layout).performClick();
		assertEquals(View.VISIBLE, again.findViewById(R.id.activitys_view).getVisibility());
	}

	@Test
	public void thingScreenOpensCoursesAndTimetable() throws Exception {
		String mobile = newMobile();
		BackEnd.addUser(mobile, Md5Util.md5("secret1"), "沈", "老师");
		TheHomePageActivity home = loginToHome(mobile, "secret1");
		home.findViewById(R.id.home_thing_layout).performClick();
		ThingActivity thing = open(shadowOf(home).getNextStartedActivity());
		thing.findViewById(R.id.launch_course_btn).performClick();
		assertEquals(CourseActivity.class.getName(), shadowOf(thing).getNextStartedActivity().getComponent().getClassName());
		thing.findViewById(R.id.message_btn).performClick();
		assertEquals(ClassTableActivity.class.getName(), shadowOf(thing).getNextStartedActivity().getComponent().getClassName());
		thing.findViewById(R.id.back).performClick();
		assertTrue(thing.isFinishing());
	}

	@Test
	public void firstHomeShowsTheGuideOnce() throws Exception {
		String mobile = newMobile();
		BackEnd.addUser(mobile, Md5Util.md5("secret1"), "杨", "老师");
		Intent homeIntent = login(mobile, "secret1");
		open(homeIntent);
		assertEquals(GuidanceWeiXiao.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		open(homeIntent);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertTrue(next == null || !GuidanceWeiXiao.class.getName().equals(next.getComponent().getClassName()));
	}

	@Test
	public void loginSyncsFriendsAndGroups() throws Exception {
		String mobile = newMobile();
		BackEnd.User user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "吴", "老师");
		BackEnd.User friend = BackEnd.addUser(newMobile(), Md5Util.md5("secret2"), "郑", "老师");
		BackEnd.befriend(user.userid, friend.userid);
		String groupId = BackEnd.addGroup(friend.userid, "数学教研");
		BackEnd.joinGroup(groupId, user.userid);
		TheHomePageActivity home = loginToHome(mobile, "secret1");
		waitFor(() -> "0".equals(home.updatePrefs.getString("up_flag", "")));
		assertEquals("未来您没有课程安排", home.friendRequestView.getText().toString());
		IMDBMannger db = IMDBMannger.getInstance(home, user.userid);
		CicleFriendBean stored = db.selectOneUser(friend.weixiaoid);
		assertEquals("郑老师", stored.getNickName());
		assertTrue(db.isFriendHas(friend.weixiaoid));
		CicleBean group = db.selectOneCicle(groupId);
		assertEquals("数学教研", group.getGroupNickName());
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		String mobile = newMobile();
		BackEnd.addUser(mobile, Md5Util.md5("secret1"), "冯", "老师");
		TheHomePageActivity home = loginToHome(mobile, "secret1");
		Object[][] tiles = {
				{ R.id.home_settings_layout, SettingsActivity.class },
				{ R.id.home_my_weixiao_layout, MyWeiXiaoActivity.class },
				{ R.id.home_income_layout, MyMoneyActivity.class },
				{ R.id.home_class_table_layout, ClassTableActivity.class },
				{ R.id.home_message_layout, CicleMainActivity.class },
				{ R.id.home_cicle_layout, CicleMainActivity.class },
				{ R.id.home_new_friend_layout, CicleMyFriendActivity.class },
				{ R.id.home_friends_layout, CicleMyFriendActivity.class },
				{ R.id.home_recommend_layout, CicleNewCicleCommitActivity.class },
				{ R.id.home_groups_layout, CicleMyCicleActivity.class },
				{ R.id.home_thing_layout, ThingActivity.class },
				{ R.id.home_money_layout, MoneyActivity.class } };
		while (shadowOf(app).getNextStartedActivity() != null) {
			// drop what the login started
		}
		for (Object[] tile : tiles) {
			assertTrue(home.findViewById((Integer) tile[0]).performClick());
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
		}
		// With a bank card bound, the income tile opens the account detail instead.
		UserSession.loadSession(home).user.setIsBindBankCard("1");
		home.findViewById(R.id.home_income_layout).performClick();
		assertEquals(AccountDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRequestAfterALoginElsewhereEndsTheSession() throws Exception {
		String mobile = newMobile();
		BackEnd.User user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "韩", "老师");
		TheHomePageActivity home = loginToHome(mobile, "secret1");
		waitFor(() -> home.courseTable != null || home.lastStartTime != null);
		// The push registration (UU006) went out with the first phone's uuid before the login elsewhere.
		waitFor(() -> SettingsTasks.token(user.userid) != null);
		user.uuid = "another-phone";
		home.onActivityResult(51, 0, null);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.action_alter) != null);
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.action_message);
		assertEquals("您账号在其他地方登陆！", message.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.action_alter).performClick();
		assertFalse(app.getSharedPreferences("user", Context.MODE_PRIVATE).contains("weixiaoid"));
		Intent landing = nextLanding();
		assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
	}

	@Test
	public void logoutReturnsToLanding() throws Exception {
		String mobile = newMobile();
		BackEnd.addUser(mobile, Md5Util.md5("secret1"), "陈", "老师");
		TheHomePageActivity home = loginToHome(mobile, "secret1");
		home.findViewById(R.id.home_settings_layout).performClick();
		SettingsActivity settings = open(shadowOf(home).getNextStartedActivity());
		settings.findViewById(R.id.settings_feedback).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reset_ok).performClick();
		Intent landing = nextLanding();
		assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
		assertTrue(ShareSDK.removedAccounts.contains("QQ"));
		assertTrue(home.isFinishing());
		assertFalse(app.getSharedPreferences("user", Context.MODE_PRIVATE).contains("weixiaoid"));
		LandingActivity next = open(landing);
		assertFalse(next.isFinishing());
	}
}

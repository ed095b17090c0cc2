package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.GlobalState;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.SettingsTasks;
import com.rennonix.util.Md5Util;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (update check and download, help and about pages), push registration, the first-run guide, the WeChat callback. */
@RunWith(StubRunner.class)
public class SettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOut() throws Exception {
		HomeTest.startLoggedOut();
	}

	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
	}

	/** Home → 设置. */
	private SettingsActivity settings(BackEnd.User user) throws Exception {
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		home.findViewById(R.id.home_settings_layout).performClick();
		return open(shadowOf(home).getNextStartedActivity());
	}

	/** The message of the action dialog once it shows. */
	private static String actionMessage() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.action_message) != null);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.action_message)).getText().toString();
	}

	@Test
	public void versionRowSaysLatestOrDownloadsTheNewApk() throws Exception {
		SettingsActivity settings = settings(newUser("柯"));
		settings.findViewById(R.id.settings_update).performClick();
		assertEquals("当前版本已是最新", actionMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.action_alter).performClick();
		assertFalse(settings.progressDialog.isShowing());
		System.setProperty("stub.version", "1.1");
		try {
			settings.findViewById(R.id.settings_update).performClick();
			waitFor(() -> "不是最新版马上更新".equals(actionMessage()));
			ShadowDialog.getLatestDialog().findViewById(R.id.action_alter).performClick();
			assertTrue(settings.progressDialog.isShowing());
			waitFor(() -> !settings.progressDialog.isShowing());
		} finally {
			System.clearProperty("stub.version");
		}
		File apk = new File(Environment.getExternalStorageDirectory(), "app.apk");
		assertEquals("stand-in apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		// Not signed as the installed app: the code installs nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aNewerVersionAtStartIsOfferedOnHomeAndDownloaded() throws Exception {
		System.setProperty("stub.version", "1.1");
		try {
			GlobalState.versions = null;
			Robolectric.buildActivity(OpenActivity.class).setup();
			waitFor(() -> GlobalState.versions != null);
		} finally {
			System.clearProperty("stub.version");
		}
		try {
			HomeTest.loginToHome(newUser("伍").mobile, "secret1");
			waitFor(() -> ShadowDialog.getLatestDialog() != null
					&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
			TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
			assertEquals("有新版本v1.1更新", message.getText().toString());
			ShadowDialog.getLatestDialog().findViewById(R.id.reset_ok).performClick();
			File apk = new File(Environment.getExternalStorageDirectory(), "app.apk");
			waitFor(() -> apk.length() == "stand-in apk".length() && !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			GlobalState.versions = null;
		}
	}

	@Test
	public void helpAndAboutRowsOpenTheirPages() throws Exception {
		SettingsActivity settings = settings(newUser("房"));
		Object[][] rows = { { R.id.settings_problem, "常见问题", "help" }, { R.id.settings_about, "关于微校", "about" } };
		for (Object[] row : rows) {
			settings.findViewById((Integer) row[0]).performClick();
			WebViewActivity page = open(shadowOf(settings).getNextStartedActivity());
			assertEquals(row[1], ((TextView) page.findViewById(R.id.dynamic_title_text)).getText().toString());
			String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
			assertEquals("http://h5.schoolapp.example/static/pk/" + row[2] + ".html", url);
			try (InputStream in = new URL(url).openStream(); Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
				assertTrue(text.next().contains((String) row[1]));
			}
		}
		settings.findViewById(R.id.back).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void pushClientIdReachesTheStandInAndPushesAreAcknowledged() throws Exception {
		BackEnd.User user = newUser("阎");
		HomeTest.loginToHome(user.mobile, "secret1");
		waitFor(() -> PushManager.clientId.equals(SettingsTasks.token(user.userid)));
		app.sendBroadcast(new Intent(PushManager.ACTION).setPackage(app.getPackageName()).putExtra("action", 10001)
				.putExtra("taskid", "t1").putExtra("messageid", "m1").putExtra("payload", new byte[] { 1 }));
		waitFor(() -> PushManager.feedbacks.contains("t1/m1/90001"));
	}

	@Test
	public void firstHomeGuideOpensMyWeiXiaoOrIsDismissed() throws Exception {
		BackEnd.User user = newUser("童");
		Intent guide = null;
		Intent home = HomeTest.login(user.mobile, "secret1");
		open(home);
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
			if (GuidanceWeiXiao.class.getName().equals(next.getComponent().getClassName())) {
				guide = next;
			}
		}
		GuidanceWeiXiao first = open(guide);
		first.findViewById(R.id.guidance_image).performClick();
		assertEquals(MyWeiXiaoActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());
		GuidanceWeiXiao second = open(guide);
		second.findViewById(R.id.guidance_welcome_image).performClick();
		assertTrue(second.isFinishing());
		assertFalse(app.getSharedPreferences("guidance", Context.MODE_PRIVATE).getBoolean("isShow", true));
	}

	@Test
	public void weChatCallbackShowsExtInfoOrRelaunches() throws Exception {
		Intent show = new Intent(app, WXEntryActivity.class).putExtra("_wxapi_command_type", 4)
				.putExtra("_wxappextendobject_extInfo", "邀请您加入微校");
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, show).setup().get().isFinishing());
		assertEquals("邀请您加入微校", ShadowToast.getTextOfLatestToast());
		Intent get = new Intent(app, WXEntryActivity.class).putExtra("_wxapi_command_type", 3);
		Robolectric.buildActivity(WXEntryActivity.class, get).setup();
		assertEquals(OpenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}

package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.service.XXService;
import com.rennonix.StubRunner;
import com.rennonix.stub.BackEnd;
import com.rennonix.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The friends jobs: my schoolmates, add by search, add from contacts, discover schoolmates, scan. */
@RunWith(StubRunner.class)
public class FriendsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Service> services = new ArrayList<Service>();

	/** Logged out, with the chat service hosted as the system would (kept, to be ended afterwards). */
	@Before
	public void loggedOut() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
		Service service = Robolectric.buildService(XXService.class).create().get();
		ComponentName name = new ComponentName(app, XXService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
		services.add(service);
	}

	/** Ends the chat service and with it the app's one chat connection. */
	@After
	public void endService() {
		for (Service service : services) {
			service.onDestroy();
		}
	}

	static String newMobile() {
		return "135" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}

	/** Logs in through the landing screen, waits for the friends sync, and drops the screens started so far. */
	private TheHomePageActivity home(BackEnd.User user, BackEnd.User... friends) throws Exception {
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		IMDBMannger db = IMDBMannger.getInstance(home, user.userid);
		for (BackEnd.User friend : friends) {
			waitFor(() -> db.isFriendHas(friend.weixiaoid));
		}
		while (shadowOf(app).getNextStartedActivity() != null) {
			// drop what the login started
		}
		return home;
	}

	private static BackEnd.User user(String xing) {
		return BackEnd.addUser(newMobile(), Md5Util.md5("secret1"), xing, "老师");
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

	@Test
	public void friendsTileListsTheFriends() throws Exception {
		BackEnd.User me = user("秦");
		BackEnd.User friend = user("尤");
		BackEnd.befriend(me.userid, friend.userid);
		TheHomePageActivity home = home(me, friend);
		home.findViewById(R.id.home_friends_layout).performClick();
		CicleMyFriendActivity friends = open(shadowOf(home).getNextStartedActivity());
		assertEquals("(1)人", ((TextView) friends.findViewById(R.id.txt_title_count)).getText().toString());
		List<String> texts = rowTexts((ListView) friends.findViewById(R.id.lv_my_friend));
		assertTrue(texts.toString(), texts.toString().contains("尤老师"));
	}
}

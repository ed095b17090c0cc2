package com.rennonix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.rennonix.R;
import com.rennonix.StubRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Launch (splash → welcome or landing) and the welcome pages. */
@RunWith(StubRunner.class)
public class StartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Intent launchAndWait() throws InterruptedException {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(OpenActivity.class.getName(), launch.getComponent().getClassName());
		OpenActivity open = Robolectric.buildActivity(OpenActivity.class, launch).setup().get();
		long end = System.currentTimeMillis() + 5000;
		Intent next = null;
		while (next == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
		}
		assertTrue(open.isFinishing());
		return next;
	}

	@Test
	public void firstLaunchOpensWelcome() throws Exception {
		Intent next = launchAndWait();
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void laterLaunchOpensLanding() throws Exception {
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isLoader", true).commit();
		Intent next = launchAndWait();
		assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void lastWelcomePageStartsTheApp() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		for (int page = 1; page < 4; page++) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(welcome.dots[3] == welcome.currentDot);
		Button start = (Button) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.submit);
		for (int i = 0; i < pager.getChildCount(); i++) {
			Button b = (Button) pager.getChildAt(i).findViewById(R.id.submit);
			if (b.hasOnClickListeners()) {
				start = b;
			}
		}
		assertTrue(start.performClick());
		assertTrue(app.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isLoader", false));
		assertEquals(LandingActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}
}

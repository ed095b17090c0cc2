package com.rennonix.activity;

import static com.rennonix.StubRunner.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.rennonix.config.XmppManager;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.stub.BackEnd;
import com.rennonix.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** Set-up the money screens' tests share: a logged-out start, hosted services ended after each test, new users. */
abstract class MoneyScreens {

	/** The current test's application (each test has its own). */
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private final List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();

	/** Starts logged out, with the manifest's services hosted as the system would (ended in {@link #endServices}). */
	@Before
	public void loggedOut() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
		// A chat connection an earlier class left open would make the home screen skip the chat login.
		XMPPConnection left = ReflectionHelpers.getStaticField(XmppManager.class, "connection");
		if (left != null && left.isConnected()) {
			left.disconnect();
		}
		Application app = app();
		ServiceInfo[] infos = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
		for (ServiceInfo info : infos) {
			ServiceController<? extends Service> service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create();
			services.add(service);
			ComponentName name = new ComponentName(app, info.name);
			shadowOf(app).setComponentNameAndServiceForBindService(name, service.get().onBind(new Intent().setComponent(name)));
		}
	}

	/** Ends the chat service and its connection, so the next class's home screen logs in to chat afresh. */
	@After
	public void endServices() {
		for (ServiceController<? extends Service> service : services) {
			service.destroy();
		}
	}

	static BackEnd.User newUser(String xing) {
		return BackEnd.addUser(HomeTest.newMobile(), Md5Util.md5("secret1"), xing, "老师");
	}

	/** Waits for the app to start an activity of that class (skipping others) and returns its intent. */
	static Intent started(Class<?> type) throws Exception {
		final Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent next;
			while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
					found[0] = next;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

}

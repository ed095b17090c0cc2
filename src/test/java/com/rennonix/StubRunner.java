package com.rennonix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.rennonix.activity.TheHomePageActivity;
import com.rennonix.config.XmppManager;
import com.rennonix.stub.BackEnd;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.jivesoftware.smack.XMPPConnection;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runner whose tests share the back-end stand-in with the RunListener that started it
 * (its classes stay outside the sandbox), plus the waits a test needs for network answers.
 */
public class StubRunner extends RobolectricTestRunner {

	public StubRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("com.rennonix.stub").build();
	}

	/**
	 * Plays the system's part for the manifest's services: creates each one and hands its binder
	 * to whoever binds it, as Android does on bindService.
	 */
	public static void hostServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ServiceInfo[] services = app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
		for (ServiceInfo info : services) {
			Service service = createService(Class.forName(info.name).asSubclass(Service.class));
			ComponentName name = new ComponentName(app, info.name);
			shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
		}
	}

	/** The services and home screens the tests started, ended by {@link #endServices()}. */
	private static final List<Service> started = new ArrayList<Service>();
	private static final List<ActivityController<?>> homes = new ArrayList<ActivityController<?>>();

	/** Creates a service as the system would, to be ended by {@link #endServices()}. */
	public static <T extends Service> T createService(Class<T> type) {
		T service = Robolectric.buildService(type).create().get();
		started.add(service);
		return service;
	}

	/**
	 * Ends what a test class's home screens and chat service leave running, so that the order of the
	 * classes does not matter: each home screen once its pending service bind has landed, each service
	 * once its chat login is no longer under way, and the app's static chat connection.
	 */
	public static void endServices() throws Exception {
		for (ActivityController<?> home : homes) {
			settle(() -> ReflectionHelpers.getField(home.get(), "xxService") != null);
			home.destroy();
		}
		homes.clear();
		for (Service service : started) {
			settle(() -> !Integer.valueOf(0).equals(ReflectionHelpers.getField(service, "connectionStatus")));
			service.onDestroy();
		}
		started.clear();
		XMPPConnection connection = ReflectionHelpers.getStaticField(XmppManager.class, "connection");
		if (connection != null) {
			connection.disconnect();
			ReflectionHelpers.setStaticField(XmppManager.class, "connection", null);
		}
	}

	/** Runs the main looper until the condition holds or 5 s have passed. */
	private static void settle(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A task another user's phone sends to the stand-in; returns the reply. */
	public static String ask(String task, String form) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL("http://localhost" + BackEnd.TASK_PATH + task).openConnection();
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		try (InputStream in = http.getInputStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	/** Runs the main looper until the condition holds (network answers land there), 15 s at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the next activity the app starts and returns its intent. */
	public static Intent nextStarted() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the activity an intent names, as the system would. */
	public static <T extends Activity> T open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		if (controller.get() instanceof TheHomePageActivity) {
			homes.add(controller);
		}
		return controller.get();
	}

	/** Recreates a home screen that {@link #open} started, as the system does after a configuration change. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T recreate(T home) throws Exception {
		for (ActivityController<?> controller : homes) {
			if (controller.get() == home) {
				settle(() -> ReflectionHelpers.getField(home, "xxService") != null);
				return (T) controller.recreate().get();
			}
		}
		throw new AssertionError("not a home screen that open() started");
	}
}

package com.rennonix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.rennonix.StubRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the requests' retry policies do with a timed-out request, on Volley's network thread. */
@RunWith(StubRunner.class)
public class RetryPolicyTest {

	/** The error that retry threw on a worker thread, or null. */
	private static VolleyError retryOffTheMainThread(final RetryPolicy policy, final VolleyError error) throws Exception {
		final VolleyError[] thrown = new VolleyError[1];
		Thread worker = new Thread() {
			@Override
			public void run() {
				try {
					policy.retry(error);
				} catch (VolleyError e) {
					thrown[0] = e;
				}
			}
		};
		worker.start();
		worker.join();
		return thrown[0];
	}

	@Test
	public void aTimedOutRequestEndsAndTellsTheUserOnTheMainThread() throws Exception {
		TimeoutError timeout = new TimeoutError();
		RetryPolicy[] toasting = { new TimeoutRetryPolicy(RuntimeEnvironment.getApplication()),
				new ToastRetryPolicy(RuntimeEnvironment.getApplication()) };
		for (RetryPolicy policy : toasting) {
			ShadowToast.reset();
			assertSame(timeout, retryOffTheMainThread(policy, timeout));
			assertNull(ShadowToast.getTextOfLatestToast());
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("网络超时，请稍后重试！", ShadowToast.getTextOfLatestToast());
		}
		// The silent requests' policy ends the request too, without a word.
		ShadowToast.reset();
		assertSame(timeout, retryOffTheMainThread(new NoRetryPolicy(), timeout));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Retry policy for sendRequest with a 30 second timeout that never retries. Its retry shows the
 * network-timeout toast through ToastRetryPolicy and rethrows the error to end the request.
 */
package com.rennonix.util;

import android.content.Context;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

final class TimeoutRetryPolicy implements RetryPolicy {

	private final Context context;

	TimeoutRetryPolicy(Context context) {
		this.context = context;
	}

	@Override
	public final int getCurrentRetryCount() {
		return 0;
	}

	@Override
	public final int getCurrentTimeout() {
		return 30000;
	}

	@Override
	public final void retry(VolleyError error) throws VolleyError {
		ToastRetryPolicy.endWithToast(context, error);
	}
}

/*
 * Retry policy with a 30 second timeout that never retries: retry rethrows the error so Volley
 * ends the request.
 */
package com.rennonix.util;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

final class NoRetryPolicy implements RetryPolicy {

	NoRetryPolicy() {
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
		throw error;
	}

}

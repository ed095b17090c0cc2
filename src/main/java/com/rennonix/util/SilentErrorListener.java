/*
 * Error listener used by sendRequest; it ignores every VolleyError it receives.
 */
package com.rennonix.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SilentErrorListener implements Response.ErrorListener {

	@Override
	public final void onErrorResponse(VolleyError error) {
	}
}

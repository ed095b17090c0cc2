/*
 * Error listener used by sendRequestSilently; it drops every VolleyError and takes no action.
 */
package com.rennonix.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class QuietErrorListener implements Response.ErrorListener {

	QuietErrorListener() {
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
	}
}

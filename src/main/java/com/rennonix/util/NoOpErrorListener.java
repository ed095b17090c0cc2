/*
 * Volley error listener that discards every error, so callers get no failure notice.
 */
package com.rennonix.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {

	@Override
	public final void onErrorResponse(VolleyError error) {
	}

}

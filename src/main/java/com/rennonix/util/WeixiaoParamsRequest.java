/*
 * POST string request that adds the current user's weixiaoid to the caller's params before Volley
 * encodes them as form fields.
 */
package com.rennonix.util;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;

import java.util.Map;

final class WeixiaoParamsRequest extends StringRequest {

	private final Map params;
	private final Context context;

	WeixiaoParamsRequest(String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, Context context, Map params) {
		super(Method.POST, url, listener, errorListener);
		this.context = context;
		this.params = params;
	}

	@Override
	protected final Map<String, String> getParams() {
		UserSession session = UserSession.loadSession(context);
		if (session != null) {
			User user = session.user;
			// The id is put into the caller's own map, so a map reused for another request already
			// holds it. With no session, the map is sent as given.
			params.put("weixiaoid", user.getWeixiaoid());
		}
		return params;
	}

	@Override
	public final RetryPolicy getRetryPolicy() {
		// A new DefaultRetryPolicy is built on every call, with a 30 second timeout, 1 retry and a
		// backoff multiplier of 1.0.
		return new DefaultRetryPolicy(30000, 1, 1.0f);
	}
}

/*
 * POST string request whose form body comes from the map given at construction. Volley calls
 * getParams when it encodes the body.
 */
package com.rennonix.util;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * 携带表单参数的POST请求，便于向后端接口提交数据。
 */
public final class PostParamsRequest extends StringRequest {

    private final Map params;

	public PostParamsRequest(String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, Map params) {
		super(Method.POST, url, listener, errorListener);
		this.params = params;
	}
	
	@Override
	protected final Map<String, String> getParams() {
		return params;
	}
}

/*
 * Volley success listener used by sendRequestSilently. It passes any non-null Result to the
 * callback without checking for res 3. A null parse is only logged, and any exception from parsing
 * or from the callback is printed and swallowed.
 */
package com.rennonix.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.rennonix.model.Result;

final class LogResponseListener implements Response.Listener {

	private final ResultCallback callback;

	LogResponseListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object response) {
		String responseBody = (String) response;
		System.out.println("++>" + responseBody);
		try {
			Result result = JSON.parseObject(responseBody,
					Result.class);
			if (result == null) {
				Log.i("VolleyRequest","数据解析失败");
			} else {
				callback.onResult(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

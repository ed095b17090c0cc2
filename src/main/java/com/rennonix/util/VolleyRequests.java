/*
 * Sends form POST requests through one shared Volley queue bound to the application context. Both
 * send methods skip a null context, stop early when NetworkState reports type 0, and queue a
 * request that carries the user's weixiaoid. sendRequest adds the logout dialogs, a no-network
 * toast and a timeout toast, while sendRequestSilently only logs and drops errors.
 */
package com.rennonix.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rennonix.view.ToastHelper;

import java.util.Map;

public final class VolleyRequests {

	private static RequestQueue sQueue;
	private static Context sQueueContext;

	public static synchronized RequestQueue getQueue(Context context) {
		// The queue is rebuilt whenever the application context is not the same object the current
		// queue was created with.
		if (sQueue == null || sQueueContext != context.getApplicationContext()) {
			if (sQueue != null) {
				// 旧应用的请求不再回调新应用
				sQueue.cancelAll(new RequestQueue.RequestFilter() {
					@Override
					public boolean apply(Request<?> request) {
						return true;
					}
				});
				// Stopping the old queue ends its dispatcher threads before the replacement queue
				// is created.
				sQueue.stop();
			}
			sQueueContext = context.getApplicationContext();
			sQueue = Volley.newRequestQueue(sQueueContext);
		}
		return sQueue;
	}

	/** 发送带weixiaoid参数的请求，并将解析后的结果回调给响应监听器。 */
	public static void sendRequest(final Context context, String apiUrl,
			final Map params, final ResultCallback listener) {
		if(context!=null){
			// With no network, a toast is shown and no request is queued.
			if (NetworkState.getNetworkType(context) == 0) {
				ToastHelper tHelper = new ToastHelper(context);
				tHelper.showToast("无法连接服务器，请检查您的网络设置！");
				return;
			}
			final RequestQueue queue = getQueue(context);
			StringRequest stringRequest = new WeixiaoParamsRequest(
					apiUrl, new ApiResponseListener(apiUrl, context, listener),
					new SilentErrorListener(), context, params);
			stringRequest.setRetryPolicy(new TimeoutRetryPolicy(context));
			queue.add(stringRequest);
		}
	}

	/** 发送带weixiaoid参数的请求，无网络时只记录日志、不提示用户。 */
	public static void sendRequestSilently(final Context context, String apiUrl,
			final Map params, final ResultCallback listener) {
		if(context != null){
			// With no network, the request is dropped and only a log line is written.
			if (NetworkState.getNetworkType(context) == 0) {
				Log.i("VolleyRequest","没有网络");
				return;
			}
			final RequestQueue queue = getQueue(context);
			StringRequest stringRequest = new WeixiaoParamsRequestAlt(
					apiUrl, new LogResponseListener(listener),
					new QuietErrorListener(), context, params);
			stringRequest.setRetryPolicy(new NoRetryPolicy());
			queue.add(stringRequest);
		}

	}
}

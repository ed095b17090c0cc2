/*
 * Retry policy with a 20 second timeout whose retry ends the request instead of retrying, after
 * queuing a network-timeout toast. TimeoutRetryPolicy reuses the same ending through endWithToast.
 */
package com.rennonix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.rennonix.view.ToastHelper;

public final class ToastRetryPolicy implements RetryPolicy {

	private final Context context;

	public ToastRetryPolicy(Context context) {
		this.context = context;
	}

	@Override
	public final int getCurrentRetryCount() {
		return 1;
	}

	@Override
	public final int getCurrentTimeout() {
		return 20000;
	}

	@Override
	public final void retry(VolleyError error) throws VolleyError {
		endWithToast(context, error);
	}

	/** 在网络线程里调用：提示交给主线程，抛出错误以结束请求（不再重试） */
	static void endWithToast(final Context context, VolleyError error) throws VolleyError {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ToastHelper tHelper = new ToastHelper(context);
				tHelper.showToast("网络超时，请稍后重试！");
			}
		});
		// Rethrowing makes Volley stop and deliver this error to the request's error listener.
		throw error;
	}

}

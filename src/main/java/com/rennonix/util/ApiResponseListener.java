/*
 * Volley success listener used by sendRequest. It parses the body into a Result. A null parse or a
 * res of 3 shows a dialog whose action logs the user out; any other Result goes to the caller's
 * ResultCallback.
 */
package com.rennonix.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.rennonix.model.Result;
import com.rennonix.view.ActionDialog;

final class ApiResponseListener implements Response.Listener {

	private final String url;
	private final Context context;
	private final ResultCallback callback;

	ApiResponseListener(String url, Context context, ResultCallback callback) {
		this.url = url;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object response) {
		String responseBody = (String) response;
		System.out.println("-------------->res-" + url + responseBody);
		try {
			Result result = JSON.parseObject(responseBody,
					Result.class);
			if (result == null) {
				ActionDialog dialog = new ActionDialog(context);
				dialog.setMessage("您获取的数据有误，请退出后重新登录获取！");
				// The dialog asks the user to log out and log in again, and its action performs
				// that logout.
				dialog.setActionListener(new DataErrorListener(this, context));
				dialog.show();
			} else {
				// A res that is not an integer throws NumberFormatException, so the callback is
				// not called; the catch below only prints it.
				if (Integer.parseInt(result.getRes()) == 3) {
					ActionDialog dialog = new ActionDialog(context);
					dialog.setMessage("您账号在其他地方登陆！");
					dialog.setActionListener(new OtherLoginListener(this, context));
					dialog.show();
				} else {
					callback.onResult(result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

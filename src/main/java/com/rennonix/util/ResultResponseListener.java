/*
 * Public Volley success listener that parses the body into a Result. A res of 3 shows a
 * logged-in-elsewhere dialog whose action logs the user out; any other Result goes to the
 * callback.
 */
package com.rennonix.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.rennonix.model.Result;
import com.rennonix.view.ActionDialog;

public final class ResultResponseListener implements Response.Listener {

	private final Context context;
	private final ResultCallback callback;

	public ResultResponseListener(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object response) {
		String responseBody = (String) response;
		try {
			Result result = JSON.parseObject(responseBody,
					Result.class);
			// A body that parses to null is dropped with no callback and no message.
			if (result == null) {
			} else {
				// A res that is not an integer throws NumberFormatException, which the catch below
				// prints.
				if (Integer.parseInt(result.getRes()) == 3) {
					ActionDialog dialog = new ActionDialog(context);
					dialog.setMessage("您账号在其他地方登陆！");
					dialog.setActionListener(new LogoutClickListener(this, context));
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

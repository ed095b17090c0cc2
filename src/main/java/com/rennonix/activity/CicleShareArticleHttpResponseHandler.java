/*
 * Receives the HTTP reply for publishing an article. A successful response is parsed with fastjson
 * into a Result, and when res is "0" the url field of its info JSON is posted to the activity
 * handler as message 1. Transport failures end here with the dialog dismissed and a failure toast.
 */
package com.rennonix.activity;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

final class CicleShareArticleHttpResponseHandler extends AsyncHttpResponseHandler {
	final CicleShareArticleActivity activity;

	CicleShareArticleHttpResponseHandler(
			CicleShareArticleActivity activity) {
		this.activity = activity;
	}

	// Request failed
	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		this.activity.progressDialog.dismiss();
		Toast.makeText(this.activity, "发送失败", Toast.LENGTH_SHORT).show();
	}

	// Request succeeded with the raw response body
	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
		// Decodes the body with the platform default charset.
		String response = new String(body);
		Log.i("string", response);
		Result result = JSON.parseObject(response, Result.class);
		// Only res "0" continues. Otherwise the progress dialog is dismissed and a failure message is shown.
		if (result.getRes().equals("0")) {
			String strInfo = result.getInfo();
			Message message = Message.obtain();
			message.what = 1;
			try {
				// If info is not valid JSON, the exception is only printed and message 1 still
				// goes out with a null obj, so the handler receives a null url.
				JSONObject json = new JSONObject(strInfo);
				message.obj = json.optString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.activity.handler.sendMessage(message);
		} else {
			this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity, "发送失败", Toast.LENGTH_SHORT).show();
		}
	}
}

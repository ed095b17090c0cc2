/*
 * Reports the result of the class edit request to the activity's handler. A reply whose res is "0"
 * posts message 17, while any other res or an HTTP failure posts 18. The loading dialog is
 * dismissed on both paths.
 */
package com.rennonix.activity;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

final class EditClassCallback extends AsyncHttpResponseHandler {
	final ClassTableDetailEditActivityForNotice activity;
	EditClassCallback(final ClassTableDetailEditActivityForNotice activity){
		this.activity = activity;
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.loadingDialog.dismiss();
		activity.handler.sendEmptyMessage(18);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] content) {
		// The body is decoded with the platform default charset.
		String data = new String(content);
		Log.i("editclass", ">>>>>>>>>>>>>>>>>>>>>>edit" + data);
		Result result = JSON.parseObject(data, Result.class);
		if(result.getRes().equals("0")){
			Message message = Message.obtain();
			message.what = 17;
			activity.handler.sendMessage(message);
		}else{
			Message message = Message.obtain();
			message.what = 18;
			activity.handler.sendMessage(message);
		}
		activity.loadingDialog.dismiss();
	}
}

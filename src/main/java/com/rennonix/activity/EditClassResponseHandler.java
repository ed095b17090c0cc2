/*
 * Receives the server reply to a class edit and reports the outcome to the activity's handler,
 * which EditResultHandler processes. It posts what 17 when the result code is "0", and 18 for any
 * other code or a network failure. On success the new schedule id is saved in classtableID before
 * 17 is posted, so the alarm code that runs for 17 finds it.
 */
package com.rennonix.activity;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;
import com.rennonix.util.ClassTableJsonParser;

import cz.msebera.android.httpclient.Header;

final class EditClassResponseHandler extends AsyncHttpResponseHandler {
    final ClassTableDetailEditActivity activity;

    EditClassResponseHandler(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // A failure dismisses the dialog and posts 18.
        activity.loadingDialog.dismiss();
        activity.handler.sendEmptyMessage(18);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte abyte0[]) {
        // The body is decoded with the platform default charset and logged in full under the tag
        // editclass before parsing.
        String s = new String(abyte0);
        Log.i("editclass", (new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>edit--")).append(s).toString());
        Result result = JSON.parseObject(s, Result.class);

        if(result.getRes().equals("0"))
        {
        	// 由订单排的课：提醒记在这节课自己的 id 下，而不是订单的 consumerId
        	activity.classtableID = ClassTableJsonParser.parseCourseScheduleId(result.getInfo());
        	Message message = Message.obtain();
			message.what = 17;
			activity.handler.sendMessage(message);
        }
        else{
        	Message message = Message.obtain();
        	message.what = 18;
        	activity.handler.sendMessage(message);
            
        }
        // Runs for both result codes, after the message has been queued.
        activity.loadingDialog.dismiss();
    }
}

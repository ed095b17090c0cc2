/*
 * Handles the reply to saving a custom class entry. It parses the Result, stores the schedule id
 * parsed from its info in the activity's dateText field, and posts what 17 when the result code is
 * "0" or 18 otherwise. The activity's handler acts on those codes.
 */
package com.rennonix.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;
import com.rennonix.util.ClassTableJsonParser;

import cz.msebera.android.httpclient.Header;

final class SaveClassTableResponseHandler extends AsyncHttpResponseHandler {
    final ClassTableDetailConstomEditActivity activity;

    SaveClassTableResponseHandler(ClassTableDetailConstomEditActivity classtabledetailconstomeditactivity) {
        activity = classtabledetailconstomeditactivity;
    }

    /**
     * A failed request dismisses the dialog and posts what 18 so the handler is told.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        activity.progressDialog.dismiss();
        Message message = Message.obtain();
        message.what = 18;
        activity.handler.sendMessage(message);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte abyte0[]) {
        Result result = JSON.parseObject(new String(abyte0), Result.class);
        // The id is stored before the result code is checked, so it is replaced on both outcomes.
        // The value is also printed to standard output.
        activity.dateText = ClassTableJsonParser.parseCourseScheduleId(result.getInfo());
        System.out.println((new StringBuilder(">>>>>>>>>>>>>>>>>>>>")).append(activity.dateText).toString());
        if (result.getRes().equals("0")) {
            Message message = Message.obtain();
            message.what = 17;
            activity.handler.sendMessage(message);
        } else {
            Message message1 = Message.obtain();
            message1.what = 18;
            activity.handler.sendMessage(message1);
        }
    }
}

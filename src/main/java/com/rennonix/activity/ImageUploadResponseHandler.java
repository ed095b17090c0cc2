/*
 * Handles the reply to an image upload on the class edit screen. Only a result code of "0" posts
 * what 19, which EditResultHandler turns into a toast. Other codes post nothing, and parse errors
 * and network failures only print their stack trace.
 */
package com.rennonix.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

final class ImageUploadResponseHandler extends AsyncHttpResponseHandler {
    final ClassTableDetailEditActivity activity;

    ImageUploadResponseHandler(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte abyte0[]) {
        try {
            // Any exception from decoding or parsing is caught below, so a bad body never reaches
            // the handler.
            Result result = JSON.parseObject(new String(abyte0), Result.class);
            if (result.getRes().equals("0")) {
                Message message = Message.obtain();
                message.what = 19;
                activity.handler.sendMessage(message);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

package com.rennonix.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Result;

/**
 * Posts message 19 only when the upload response has res "0". Any other res posts nothing. Parse
 * errors are caught and printed.
 */
final class ImageUploadResponseHandler extends com.loopj.android.http.g {
    final ClassTableDetailEditActivity activity;

    ImageUploadResponseHandler(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void a(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public final void a(byte abyte0[]) {
        try {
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

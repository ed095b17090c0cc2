/*
 * Turns a Result from ClassTableDetailEditActivity's save call into a handler message, what 17 for
 * result code "0" and 18 for anything else, then dismisses loadingDialog. Unlike
 * EditClassResponseHandler, it leaves classtableID unchanged.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class SaveResultCallback implements ResultCallback{
    final ClassTableDetailEditActivity activity;

    SaveResultCallback(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onResult(Result result) {
        if (result.getRes().equals("0")) {
            Message message = Message.obtain();
            message.what = 17;
            activity.handler.sendMessage(message);
        } else {
            Message message1 = Message.obtain();
            message1.what = 18;
            activity.handler.sendMessage(message1);
        }
        activity.loadingDialog.dismiss();
    }
}

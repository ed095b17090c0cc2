/*
 * Turns the count that ClassTableJsonParser reads from a server result's info into a badge message
 * for the class table screen. A non-empty count gives code 121 with the number, an empty one gives
 * code 153; these are the two codes ClassTableBadgeHandler acts on.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.model.Result;
import com.rennonix.util.ClassTableJsonParser;
import com.rennonix.util.ResultCallback;

final class ClassTableCountCallback implements ResultCallback {
    final ClassTableActivity activity;

    ClassTableCountCallback(ClassTableActivity classtableactivity) {
        activity = classtableactivity;
    }

    @Override
    public final void onResult(Result result) {
        String s = ClassTableJsonParser
                .parseNoSetCourseTimeCount(result.getInfo());
        Message message = Message.obtain();
        // A non-empty string must be a decimal integer, or Integer.parseInt throws
        // NumberFormatException.
        if (!"".equals(s)) {
            message.what = 121;
            message.obj = Integer.valueOf(Integer.parseInt(s));
            // handleMessage is called directly instead of through sendMessage, so the message is
            // processed before onResult returns, on the thread that delivered the result.
            activity.refreshHandler.handleMessage(message);
        } else {
            message.what = 153;
            activity.refreshHandler.handleMessage(message);
        }
    }
}

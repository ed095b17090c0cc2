/*
 * Relays the send-code result to RetrievePhotoFragment's handler as a message whose what is the
 * parsed result code and whose obj is the whole Result.
 */
package com.rennonix.fragment;

import android.os.Message;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class SendCodeCallback implements ResultCallback {

    SendCodeCallback(SendCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Result result) {
        Message msg = new Message();
        // parseInt throws if getRes is not numeric, and then no message is sent.
        int res = Integer.parseInt(result.getRes());
        msg.what = res;
        msg.obj = result;
        listener.fragment.handler.sendMessage(msg);
    }

    private final SendCodeClickListener listener;
}

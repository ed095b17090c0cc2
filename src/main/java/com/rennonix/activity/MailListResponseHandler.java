/*
 * Handles the server's answer to the mail list upload for AddFriendPhoneActivity. On failure it
 * logs the error, closes the loading dialog and shows a short toast. On success it parses the body
 * as a Result. When res is "0" it stores the mail list in the database and posts message 1 to
 * uiHandler; otherwise it shows the server's msg as a short toast.
 */
package com.rennonix.activity;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

final class MailListResponseHandler extends AsyncHttpResponseHandler {
    final AddFriendPhoneActivity activity;

    MailListResponseHandler(final AddFriendPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, final Throwable error) {
        Log.e("string", "mail list upload failed", error);
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "上传失败", 0).show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
        final String responseStr = new String(responseBody);
        Log.i("string", responseStr);
        final Result result = JSON.parseObject(responseStr, Result.class);
        if (result.getRes().equals("0")) {
            // Locking on the database object serialises this insert with any other code that
            // synchronises on the same object.
            synchronized (activity.messageDb.getDatabase()) {
                activity.messageDb.insertMailListToDB();
            }
            final Message msg = Message.obtain();
            msg.what = 1;
            activity.uiHandler.sendMessage(msg);
        } else {
            Toast.makeText(activity, result.getMsg(), 0).show();
        }
    }
}

/*
 * Receives the HTTP reply for a chat image upload. On success it parses the Result and its info
 * JSON and sends an image message to chatId. The dialog is closed in both callbacks.
 */
package com.rennonix.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;
import com.rennonix.view.LoadingDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * @ClassName ImageUploadHandler
 * @Description 图片上传
 */
final class ImageUploadHandler extends AsyncHttpResponseHandler {

    final ChatActivity activity;
    private final LoadingDialog dialog;

    ImageUploadHandler(ChatActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        dialog.dismiss();
        String resulJson = null;
        try {
            // The bytes are decoded with the platform's default charset.
            resulJson = new String(response);
            Log.i("weixiao==onSuccess", "------>" + resulJson);
            Result result = JSON.parseObject(resulJson, Result.class);
            // Any parse failure, whether of res or of the info JSON, falls to the catch below, and
            // no message is sent.
            if (Integer.parseInt(result.getRes()) == 0) {
                String info = result.getInfo();
                JSONObject object = new JSONObject(info);
                // optString gives "" for a missing key, which yields a URL such as
                // "p?width=&height=".
                String path = object.optString("path");
                String width = object.optString("width");
                String height = object.optString("height");
                // Type 2 marks an image; path "a.jpg", width 640 and height 480 give
                // "a.jpg?width=640&height=480".
                activity.sendMessage(2, path + "?width=" + width + "&height="
                        + height, activity.chatId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Closes the dialog and logs; no message is sent.
        dialog.dismiss();
        Log.i("ChatActivity", "onFailure");
        error.printStackTrace();
    }

}

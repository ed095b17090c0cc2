/*
 * Handles the HTTP response to a photo update for ClassTableEidtPhotoFragment. The loading dialog
 * is dismissed on failure and on success alike, and a res of "0" in the fastjson-parsed body shows
 * a short toast.
 */
package com.rennonix.fragment;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

final class ClassTableEditPhotoUpdateCallback extends AsyncHttpResponseHandler {

    private final ClassTableEidtPhotoFragment fragment;

    ClassTableEditPhotoUpdateCallback(ClassTableEidtPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.fragment.loadingDialog.dismiss();
        error.printStackTrace();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] bt) {
        this.fragment.loadingDialog.dismiss();
        try {
            // Any other res shows nothing. A malformed body or a null res throws inside the try
            // and is only printed.
            String jsonStr = new String(bt);
            Result result = JSON.parseObject(jsonStr, Result.class);
            if (result.getRes().equals("0")) {
                Toast.makeText(this.fragment.getActivity(), "更新", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

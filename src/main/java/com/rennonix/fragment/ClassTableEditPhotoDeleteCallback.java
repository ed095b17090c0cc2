/*
 * Handles the HTTP response to a photo delete for ClassTableEidtPhotoFragment. Both outcomes first
 * dismiss the loading dialog. On success the body is parsed with fastjson, and a res of "0" hands
 * the image index to the fragment's callback before the fragment removes itself.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

final class ClassTableEditPhotoDeleteCallback extends AsyncHttpResponseHandler {

    private final ClassTableEidtPhotoFragment fragment;

    ClassTableEditPhotoDeleteCallback(ClassTableEidtPhotoFragment fragment) {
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
            // The body is decoded with the platform default charset. A parse failure or a null res
            // throws inside the try and is only printed.
            String jsonStr = new String(bt);
            Result result = JSON.parseObject(jsonStr, Result.class);
            if (result.getRes().equals("0")) {
                this.fragment.callback.onResult(this.fragment.imageFile.getIndex());
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state.
                this.fragment.getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(this.fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

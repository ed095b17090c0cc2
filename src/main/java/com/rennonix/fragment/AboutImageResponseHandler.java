/*
 * Response handler for the request that loads the about image. On either outcome it first
 * dismisses the loading dialog. On success it parses the body as a Result, and when the code is 0
 * parses its info as an AboutImage, stores it on the fragment and shows its URL in photoView.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.model.AboutImage;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

final class AboutImageResponseHandler extends AsyncHttpResponseHandler {

    AboutImageResponseHandler(AboutEditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        error.printStackTrace();
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        fragment.loadingDialog.dismiss();
        // Parsing errors, including a non-numeric result code, are caught and only logged, so
        // aboutImage keeps its previous value.
        try {
            // Decodes the body with the platform default charset.
            String response = new String(responseBody);
            Result result = JSON.parseObject(response, Result.class);
            int res = Integer.parseInt(result.getRes());
            if (res == 0) {
                String info = result.getInfo();
                AboutImage aboutImg = JSON.parseObject(info, AboutImage.class);
                // 显示图片
                fragment.aboutImage = aboutImg;
                ImageLoader.getInstance().displayImage(fragment.aboutImage.getAboutImgUrl(), fragment.photoView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final AboutEditPhotoFragment fragment;

}

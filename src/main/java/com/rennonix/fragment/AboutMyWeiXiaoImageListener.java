/*
 * Image loading listener that waits for an image to finish loading. It then passes the bitmap
 * through BitmapUtils.cropBitmap and sets the cropped result on the fragment's imageView.
 */
package com.rennonix.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.rennonix.util.BitmapUtils;

final class AboutMyWeiXiaoImageListener extends SimpleImageLoadingListener {

    AboutMyWeiXiaoImageListener(AboutMyWeiXiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        Bitmap bitmap = BitmapUtils.cropBitmap(loadedImage);
        fragment.imageView.setImageBitmap(bitmap);
    }

    private final AboutMyWeiXiaoFragment fragment;

}

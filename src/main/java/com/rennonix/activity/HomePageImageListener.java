/*
 * Receives the avatar once the image loader finishes, converts it with BitmapUtils.toAvatarBitmap,
 * and shows the result in the home page's avatar view.
 */
package com.rennonix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.rennonix.util.BitmapUtils;

/**
 * 展示头像
 */
final class HomePageImageListener extends SimpleImageLoadingListener {

    final TheHomePageActivity activity;

    HomePageImageListener(TheHomePageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        Bitmap bitmap = BitmapUtils.toAvatarBitmap(loadedImage);
        // A null conversion result leaves whatever the avatar view already shows.
        if (bitmap != null) {
            activity.avatarView.setImageBitmap(bitmap);
        }
    }
}

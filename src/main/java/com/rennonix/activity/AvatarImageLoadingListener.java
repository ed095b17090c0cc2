/*
 * Image-loader listener for the home activity's avatar: when a load completes, the bitmap goes
 * through BitmapUtils.toAvatarBitmap and the result replaces the avatarView image.
 */
package com.rennonix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.rennonix.util.BitmapUtils;

final class AvatarImageLoadingListener extends SimpleImageLoadingListener {
    final TheHomePageActivity activity;

    AvatarImageLoadingListener(TheHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        Bitmap bitmap = BitmapUtils.toAvatarBitmap(loadedImage);
        // A null conversion leaves whatever avatarView already shows.
        if (bitmap != null) {
            activity.avatarView.setImageBitmap(bitmap);
        }
    }
}

/*
 * When the profile picture finishes loading, converts it with BitmapUtils.toAvatarBitmap. The
 * result goes into the fragment's headImage, not into the view the loader passes in.
 */
package com.rennonix.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.rennonix.util.BitmapUtils;

final class ProfileImageLoadingListener extends SimpleImageLoadingListener {

    private final ProfileobjMyWeiXiaoFragment fragment;

    ProfileImageLoadingListener(ProfileobjMyWeiXiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        Bitmap bitmap = BitmapUtils.toAvatarBitmap(loadedImage);
        this.fragment.headImage.setImageBitmap(bitmap);
    }

}

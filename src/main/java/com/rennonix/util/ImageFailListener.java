/*
 * Image-loading callback that, when a load fails, shows the pic_fail drawable in the ImageView it
 * was built with and ignores the view the loader passes; the started, completed and cancelled
 * events do nothing.
 */
package com.rennonix.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public final class ImageFailListener implements ImageLoadingListener {
    /**
     * Resolved once at construction from the app's resources.
     */
    private final int failResId;
    private final ImageView imageView;
    
    public ImageFailListener(ImageView imageView) {
	failResId = com.rennonix.R.drawable.pic_fail;
	this.imageView = imageView;
    }
    
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	    imageView.setImageResource(failResId);
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}

/*
 * Universal Image Loader listener that, once a load completes, puts the loaded bitmap into the
 * activity's imageView rather than into the view passed in, and then lets the base listener run.
 */
package com.rennonix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class ImageLoadingCompleteListener extends SimpleImageLoadingListener {

	final ImageViewActivity activity;

	ImageLoadingCompleteListener(ImageViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.imageView.setImageBitmap(loadedImage);
		super.onLoadingComplete(imageUri, view, loadedImage);
	}
}

/*
 * Loader callback that sets the finished bitmap on its ImageView after passing it through
 * BitmapUtils.cropBitmap and then BitmapUtils.toRoundedBitmap, or sets the round default avatar
 * when the loaded bitmap is null. Only completion is handled; failures and cancellations fall
 * through to the empty methods of SimpleImageLoadingListener.
 */
package com.rennonix.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.rennonix.R;

final class RoundedImageListener extends SimpleImageLoadingListener {
	
	private final ImageView imageView;

	RoundedImageListener(ImageView circleImageView) {
		this.imageView = circleImageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		
		if(loadedImage == null)
			imageView.setImageResource(R.drawable.avatar_round_default);
		else {
			final Bitmap croppedBitmap = BitmapUtils.cropBitmap(loadedImage);

			Bitmap roundedBitmap = BitmapUtils.toRoundedBitmap(croppedBitmap);
			imageView.setImageBitmap(roundedBitmap);
		}
	}

}

package com.rennonix.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.rennonix.util.BitmapUtils;

/**
 * Sets an image loaded by Universal Image Loader as a view background. The target view is chosen
 * by the type given at construction.
 */
final class BackgroundImageListener extends SimpleImageLoadingListener {
	private final int type;
	private final View view;

	BackgroundImageListener(MebasicEditActivity activity, int type, View view) {
		this.activity = activity;
		this.type = type;
		this.view = view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		BitmapDrawable bd;
		// type 1 fills the view given to this listener, 9 and 10 the two ID card views
		switch (type) {
		case 1:
			// Only type 1 hides the hints and passes the bitmap through BitmapUtils.toAvatarBitmap
			// before using it.
			activity.hideHints();
			loadedImage = BitmapUtils.toAvatarBitmap(loadedImage);
			bd = new BitmapDrawable(loadedImage);
			this.view.setBackgroundDrawable(bd);
			break;
		case 9:
			bd = new BitmapDrawable(loadedImage);
			activity.idCardView.setBackgroundDrawable(bd);
			// Clearing the foreground image leaves only the loaded background visible.
			activity.idCardView.setImageBitmap(null);
			break;
		case 10:
			bd = new BitmapDrawable(loadedImage);
			activity.teacherIdCardView.setBackgroundDrawable(bd);
			activity.teacherIdCardView.setImageBitmap(null);
			break;
		default:
			break;
		}
	}

	final MebasicEditActivity activity;
}

/*
 * Handles the first tap on a single post image by swapping itself out for an
 * ImagePreviewClickListener on the same image view.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.ImageView;

import com.rennonix.model.DynamicBean;

final class ImageClickListener implements View.OnClickListener {
	private final DynamicBean dynamic;
	private final ImageView imageView;
    final DynamicAdapter adapter;
	ImageClickListener(DynamicAdapter dynamicAdapter,
			ImageView imageView, DynamicBean dynamic) {
		this.adapter = dynamicAdapter;
		this.imageView = imageView;
		this.dynamic = dynamic;
	}

	@Override
	public final void onClick(View v) {
		// replaces this listener with one that opens the image preview
		View.OnClickListener preview = new ImagePreviewClickListener(adapter,dynamic.getImages()[0],imageView);
		imageView.setOnClickListener(preview);
		// Running the preview now makes this first tap open it as well. Later taps go straight to
		// the preview listener.
		preview.onClick(v);
	}
}

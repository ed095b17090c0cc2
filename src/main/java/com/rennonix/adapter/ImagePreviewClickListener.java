/*
 * Opens the full image screen for one image url, passing the image view's on-screen position and
 * size as extras.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rennonix.activity.ClassTableSpaceImageDetailActivity;

final class ImagePreviewClickListener implements View.OnClickListener {
	private final String url;
	private final ImageView imageView;
    final DynamicAdapter adapter;
	ImagePreviewClickListener(DynamicAdapter dynamicAdapter,
			String url, ImageView imageView) {
		this.adapter = dynamicAdapter;
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ClassTableSpaceImageDetailActivity.class);
		intent.putExtra("url", url);
		int location[] = new int[2];
		// getLocationOnScreen fills the [x, y] of the view's top-left corner. Width and height
		// come from the laid-out view and read 0 before layout.
		imageView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", imageView.getWidth());
		intent.putExtra("height", imageView.getHeight());
		adapter.context.startActivity(intent);
	}
}

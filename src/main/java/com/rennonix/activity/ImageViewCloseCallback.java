/*
 * Task whose execute closes the ImageViewActivity it was built with.
 */
package com.rennonix.activity;

import com.rennonix.callbacks.Task;

final class ImageViewCloseCallback implements Task {

	final ImageViewActivity activity;

	ImageViewCloseCallback(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.finish();
	}
}

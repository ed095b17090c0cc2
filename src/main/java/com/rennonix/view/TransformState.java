/*
 * Plain holder for a SmoothImageView's start, end and current image rectangles, translation and
 * scale; the update listener writes scale and the current rectangle on each frame.
 */
package com.rennonix.view;

final class TransformState {
	final SmoothImageView view;
	ImageRect startRect;
	ImageRect endRect;
	ImageRect currentRect;
	float translationX;
	float translationY;
	float scale;

	private TransformState(SmoothImageView view) {
		this.view = view;
	}

	TransformState(SmoothImageView view, byte b) {
		this(view);
	}
}

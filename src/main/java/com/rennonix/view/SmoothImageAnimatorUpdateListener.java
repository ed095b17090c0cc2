/*
 * On each animation frame, copies the animated scale, left, top, width and height into the view's
 * transform and current rectangle and the alpha into bgAlpha, then redraws the view and the whole
 * activity window. The animator must supply float values under those five names and an int value
 * named alpha, or these casts and unboxings fail. The view's context must be an Activity for the
 * window redraw.
 */
package com.rennonix.view;

import android.animation.ValueAnimator;
import android.app.Activity;

final class SmoothImageAnimatorUpdateListener implements
		android.animation.ValueAnimator.AnimatorUpdateListener {
	final SmoothImageView view;

	SmoothImageAnimatorUpdateListener(SmoothImageView view1) {
		view = view1;
	}

	@Override
	public final synchronized void onAnimationUpdate(ValueAnimator animation) {
		view.transform.scale = ((Float) animation.getAnimatedValue("scale"))
				.floatValue();
		view.transform.currentRect.left = ((Float) animation.getAnimatedValue("left"))
				.floatValue();
		view.transform.currentRect.top = ((Float) animation.getAnimatedValue("top"))
				.floatValue();
		view.transform.currentRect.width = ((Float) animation.getAnimatedValue("width"))
				.floatValue();
		view.transform.currentRect.height = ((Float) animation
				.getAnimatedValue("height")).floatValue();
		view.bgAlpha = ((Integer) animation.getAnimatedValue("alpha")).intValue();
		view.invalidate();
		((Activity) view.getContext()).getWindow().getDecorView().invalidate();
	}
}

/*
 * Animator listener for a SmoothImageView transition that acts only when the animation ends: for
 * state 1 it first calls SmoothImageView.access$4000 on the view, and for any state it reports the
 * state to the view's stateListener when one is set.
 */
package com.rennonix.view;

import android.animation.Animator;

final class SmoothImageAnimatorListener implements Animator.AnimatorListener {
	final SmoothImageView view;
	private final int state;

	SmoothImageAnimatorListener(SmoothImageView view1, int i) {
		super();
		view = view1;
		state = i;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if (state == 1)
			SmoothImageView.access$4000(view);
		if (view.stateListener != null)
			view.stateListener.onStateChanged(state);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}
}

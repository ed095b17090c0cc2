/*
 * Runs when the slide-back cursor animation ends: it resets the cursor's left margin to 0 and
 * clears the animation. A translate animation only moves the drawing, so without the margin change
 * the cursor would snap back to its old layout position.
 */
package com.rennonix.activity;

import android.view.animation.Animation;

final class SlideBackAnimationListener implements Animation.AnimationListener {
    final AffirmAowPageChangeListener outerListener;

    SlideBackAnimationListener(final AffirmAowPageChangeListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        outerListener.activity.cursorParams.setMargins(0, 0, 0, 0);
        outerListener.activity.cursorView.setLayoutParams(outerListener.activity.cursorParams);
        outerListener.activity.cursorView.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}

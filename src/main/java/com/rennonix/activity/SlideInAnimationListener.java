/*
 * Runs when the slide-in cursor animation ends: it sets the cursor's left margin to half the
 * screen width and clears the animation, so the cursor stays where the translate left it. For
 * example, a 1080-pixel-wide screen gives a 540-pixel margin.
 */
package com.rennonix.activity;

import android.view.animation.Animation;

final class SlideInAnimationListener implements Animation.AnimationListener {
    final AffirmAowPageChangeListener outerListener;

    SlideInAnimationListener(final AffirmAowPageChangeListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        outerListener.activity.cursorParams.setMargins(outerListener.activity.screenWidth / 2, 0, 0, 0);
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

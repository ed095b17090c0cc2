/*
 * When the slide in ends, sets the indicator's left margin to half the screen width and clears the
 * animation. For example, this is 540 on a 1080 px screen, so the layout keeps the spot the
 * translation reached.
 */
package com.rennonix.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class TabSlideInListener implements AnimationListener{
	
	final TabPageChangeListener owner;
	
	TabSlideInListener(final TabPageChangeListener listener){
		owner = listener;
	}

	@Override
	public final void onAnimationEnd(final Animation ainmation) {
		owner.activity.indicatorParams.setMargins(owner.activity.screenWidth / 2, 0, 0, 0);
		owner.activity.indicatorView.setLayoutParams(owner.activity.indicatorParams);
		owner.activity.indicatorView.clearAnimation();
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
		
	}
	
}

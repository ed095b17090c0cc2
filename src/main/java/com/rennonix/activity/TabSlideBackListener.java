/*
 * When the slide back ends, sets the indicator's left margin to 0 and clears the animation. The
 * layout then holds the spot the translation reached, so the indicator does not jump.
 */
package com.rennonix.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class TabSlideBackListener implements AnimationListener{
	
	final TabPageChangeListener owner;
	
	TabSlideBackListener(final TabPageChangeListener listener){
		owner = listener;
	}
	
	@Override
	public final void onAnimationEnd(Animation ainmation) {
		owner.activity.indicatorParams.setMargins(0, 0, 0, 0);
		owner.activity.indicatorView.setLayoutParams(owner.activity.indicatorParams);
		owner.activity.indicatorView.clearAnimation();
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
	
}

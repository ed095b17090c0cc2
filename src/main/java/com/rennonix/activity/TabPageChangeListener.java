/*
 * Slides the tab indicator under the selected page of CollectTuitionActivity. Selecting page 1
 * moves it right by half the screen width, and any other page moves it left by the same amount.
 * The attached listener then sets the final margin.
 */
package com.rennonix.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener{

    final CollectTuitionActivity activity;
    
    TabPageChangeListener(final CollectTuitionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int position) {
    }

    @Override
    public final void onPageScrolled(final int position, final float ratio, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
    	if(position == 1){
			// The translation is relative to the current spot, so on a 1080 px screen it moves 540
			// px. The listener is set right after start, well before the 250 ms end callback.
			Animation animation = new TranslateAnimation(0, activity.screenWidth / 2, 0, 0);
			animation.setDuration(250);
			activity.indicatorView.startAnimation(animation);
			animation.setAnimationListener(new TabSlideInListener(this));
		} else {
			Animation animation = new TranslateAnimation(0, -activity.screenWidth / 2, 0, 0);
			animation.setDuration(250);
			activity.indicatorView.startAnimation(animation);
			animation.setAnimationListener(new TabSlideBackListener(this));
		}
    }
    
}

/*
 * Keeps the two tab labels and the cursor under them in step with the pager of AffirmAowActivity.
 * On each page selection it swaps the dark and light label colours and plays a 250 ms translate of
 * half the screen width. The matching animation listener then writes the end position into the
 * cursor's margin, so the cursor stays there once the animation is cleared.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class AffirmAowPageChangeListener implements ViewPager.OnPageChangeListener {
    final AffirmAowActivity activity;

    AffirmAowPageChangeListener(final AffirmAowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
        // Page 1 slides the cursor right by half the screen width, and any other position slides
        // it left by the same amount, starting from where its current margin places it.
        if (position == 1) {
            activity.oneToManyTab.setTextColor(Color.parseColor("#333333"));
            activity.oneToOneTab.setTextColor(Color.parseColor("#999999"));
            final Animation animation = new TranslateAnimation(0.0f, activity.screenWidth / 2, 0.0f, 0.0f);
            animation.setDuration(250L);
            activity.cursorView.startAnimation(animation);
            animation.setAnimationListener(new SlideInAnimationListener(this));
        } else {
            activity.oneToManyTab.setTextColor(Color.parseColor("#999999"));
            activity.oneToOneTab.setTextColor(Color.parseColor("#333333"));
            final Animation animation2 = new TranslateAnimation(0.0f, -activity.screenWidth / 2, 0.0f, 0.0f);
            animation2.setDuration(250L);
            activity.cursorView.startAnimation(animation2);
            animation2.setAnimationListener(new SlideBackAnimationListener(this));
        }
    }
}

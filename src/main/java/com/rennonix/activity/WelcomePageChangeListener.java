/*
 * Moves the welcome screen's page indicator. When a page is selected, the previous dot is reset to
 * normal and the dot at the new position is marked selected. Scroll callbacks do nothing.
 */
package com.rennonix.activity;

import android.support.v4.view.ViewPager;

import com.rennonix.R;

final class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
	final WelcomeActivity activity;

	WelcomePageChangeListener(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int pos) {
		activity.currentDot.setImageResource(R.drawable.dot_normal);
		// dots needs an entry for every page index, and currentDot must be set before the first
		// selection.
		activity.currentDot = activity.dots[pos];
		activity.currentDot.setImageResource(R.drawable.dot_selected);
	}
}

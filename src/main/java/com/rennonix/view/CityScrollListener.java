/*
 * Sets the owning CityPicker's scrolling flag while a wheel scroll runs, so the change listener
 * holds off. When the scroll ends it clears the flag and rebuilds the text once.
 */
package com.rennonix.view;

import com.rennonix.wheel.widget.OnWheelScrollListener;

/**
 * slot wheel scroll listener
 * 
 */
final class CityScrollListener implements OnWheelScrollListener {
	final CityPicker owner;

	CityScrollListener(CityPicker owner) {
		this.owner = owner;
	}

	@Override
	public final void onScrollingStarted() {
		this.owner.scrolling = true;
	}

	@Override
	public final void onScrollingFinished() {
		this.owner.scrolling = false;
		this.owner.updateText();
	}

}

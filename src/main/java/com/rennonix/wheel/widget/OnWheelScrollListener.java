package com.rennonix.wheel.widget;

/**
 * Told when a WheelView starts and stops scrolling.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted();

	void onScrollingFinished();
}

/*
 * Sets the owning WheelPickerDialog's scrolling flag while a wheel scroll runs, so change events
 * are ignored, then clears it and rebuilds the text once the scroll ends.
 */
package com.rennonix.view;

import com.rennonix.wheel.widget.OnWheelScrollListener;

/**
 * slot wheel scroll listener
 *
 */
final class WheelScrollListener2 implements OnWheelScrollListener {
	final WheelPickerDialog owner;

	WheelScrollListener2(WheelPickerDialog owner) {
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

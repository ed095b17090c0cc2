/*
 * Rebuilds the owning TwoWheelPicker's text and fires its per-wheel callbacks on each change,
 * except while a scroll is in progress.
 */
package com.rennonix.view;

import com.rennonix.wheel.widget.OnWheelChangedListener;

/**
 * slot wheel change listener
 * 
 */
final class TwoWheelChangeListener implements OnWheelChangedListener {
	final TwoWheelPicker owner;

	TwoWheelChangeListener(TwoWheelPicker owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged() {
		if (!this.owner.scrolling) {
			this.owner.updateText();
		}
	}
}

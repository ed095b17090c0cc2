/*
 * Rebuilds the owning SinglePicker's result text on each wheel change, but skips changes that
 * arrive while a scroll is running.
 */
package com.rennonix.view;

import com.rennonix.wheel.widget.OnWheelChangedListener;

/**
 * slot wheel change listener
 * 
 */
final class SingleChangeListener implements OnWheelChangedListener {
	final SinglePicker owner;

	SingleChangeListener(SinglePicker owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged() {
		if (!this.owner.scrolling) {
			this.owner.updateText();
		}
	}
}

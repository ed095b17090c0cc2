/*
 * Rebuilds the owning WheelPickerDialog's text and fires its per-wheel callbacks on each change,
 * but skips changes that arrive during a scroll.
 */
package com.rennonix.view;

import com.rennonix.wheel.widget.OnWheelChangedListener;

/**
 * slot wheel change listener
 *
 */
final class WheelChangeListener2 implements OnWheelChangedListener {
	final WheelPickerDialog owner;

	WheelChangeListener2(WheelPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged() {
		if (!this.owner.scrolling) {
			this.owner.updateText();
		}
	}
}

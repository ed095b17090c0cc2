/*
 * Forwards every click on the view it is attached to into the owning ActivitysView's prevItems,
 * and holds no state of its own.
 */
package com.rennonix.view;

import android.view.View;
import android.view.View.OnClickListener;

final class ActivitysClickListener implements OnClickListener {

	final ActivitysView owner;

	ActivitysClickListener(ActivitysView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.prevItems();
	}
}

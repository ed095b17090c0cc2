/*
 * Closes the space image detail screen when the watched view reports state 2; other states are
 * ignored.
 */
package com.rennonix.activity;

import com.rennonix.view.StateListener;

final class SpaceImageCloseListener implements StateListener{
	final ClassTableSpaceImageDetailActivity activity;
	SpaceImageCloseListener(final ClassTableSpaceImageDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onStateChanged(final int state) {
		if (state == 2) {
			activity.finish();
		}
	}	
}

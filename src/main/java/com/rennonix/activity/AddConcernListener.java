/*
 * Accepts an integer callback result on behalf of the held activity and does nothing with it.
 */
package com.rennonix.activity;

import com.rennonix.callbacks.IntCallback;

final class AddConcernListener implements IntCallback {
	final AddConcernActivityForWANG activity;

	AddConcernListener(AddConcernActivityForWANG addConcernActivityForWANG) {
		this.activity = addConcernActivityForWANG;
	}

	@Override
	public final void onResult(int i) {
	}
}

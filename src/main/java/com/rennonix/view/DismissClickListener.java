/*
 * Click listener that dismisses the given ActivitysView whenever any view it is attached to is
 * clicked.
 */
package com.rennonix.view;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
	final ActivitysView view;

	DismissClickListener(ActivitysView view1) {
		super();
		view = view1;
	}

	@Override
	public final void onClick(View view) {
		this.view.dismiss();
	}
}

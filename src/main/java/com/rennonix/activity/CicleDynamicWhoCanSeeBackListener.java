/*
 * Finishes the who-can-see activity whenever the view this listener is set on is clicked.
 */
package com.rennonix.activity;

import android.view.View;

final class CicleDynamicWhoCanSeeBackListener implements View.OnClickListener {
	final CicleDynameicWhoCanSeeActivity activity;
 
	CicleDynamicWhoCanSeeBackListener(CicleDynameicWhoCanSeeActivity cicleDynameicWhoCanSeeActivity) {
		this.activity = cicleDynameicWhoCanSeeActivity;
	}
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}

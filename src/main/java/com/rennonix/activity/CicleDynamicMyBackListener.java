/*
 * Finishes the my-dynamics activity whenever the view this listener is set on is clicked.
 */
package com.rennonix.activity;

import android.view.View;

final class CicleDynamicMyBackListener implements View.OnClickListener {
	final CicleDynamicMyDynamicActivity activity;
 
	CicleDynamicMyBackListener(CicleDynamicMyDynamicActivity cicleDynamicMyDynamicActivity) {
		this.activity = cicleDynamicMyDynamicActivity;
	}
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}

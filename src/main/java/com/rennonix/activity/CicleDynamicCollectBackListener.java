/*
 * Closes the collected-dynamics activity by finishing it whenever the view this listener is set on
 * is clicked.
 */
package com.rennonix.activity;

import android.view.View;

final class CicleDynamicCollectBackListener implements View.OnClickListener {
	final CicleDynamicCollectDynamicActivity activity;
 
	CicleDynamicCollectBackListener(CicleDynamicCollectDynamicActivity cicleDynamicCollectDynamicActivity) {
		this.activity = cicleDynamicCollectDynamicActivity;
	}
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}

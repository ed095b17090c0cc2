/*
 * Opens CicleMyCicleActivity, the group list screen, when the bound view is clicked; the intent
 * carries no extras.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;

final class CicleMyFriendOpenCicleListener implements View.OnClickListener {
	final CicleMyFriendActivity activity;

	CicleMyFriendOpenCicleListener(CicleMyFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, CicleMyCicleActivity.class);
		this.activity.startActivity(intent);
	}
}

/*
 * Sends any click on this guidance screen to ConcernListActivity, whatever view was clicked. It
 * then finishes the guidance so back navigation skips it.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.listener.ClickHandler;

final class GuidanceCourseToCollectClickListener extends ClickHandler {

	final GuidanceCourseToColloctActivity activity;

	GuidanceCourseToCollectClickListener(GuidanceCourseToColloctActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent goToCollect = new Intent(activity,ConcernListActivity.class);
		activity.startActivity(goToCollect);
		activity.finish();
	}
}

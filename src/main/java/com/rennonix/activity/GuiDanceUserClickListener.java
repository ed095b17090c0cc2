/*
 * Handles the two images of the user guidance screen and ignores every other view.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.GuidanceHelper;

final class GuiDanceUserClickListener extends ClickHandler {

	final GuiDanceUserActivity activity;

	GuiDanceUserClickListener(GuiDanceUserActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.guilance_user_first:
			// The first image replaces the guidance with MebasicEditActivity: the new screen is
			// started first, then the guidance is finished.
			Intent gotoMbEdit = new Intent(activity,MebasicEditActivity.class);
			activity.startActivity(gotoMbEdit);
			activity.finish();
			break;
		case R.id.guilance_user_second:
			// The second image dismisses the guidance through GuidanceHelper and does not finish
			// the activity here.
			GuidanceHelper.dismissGuidance(activity);
			break;
		default:
			break;
		}
	}
}

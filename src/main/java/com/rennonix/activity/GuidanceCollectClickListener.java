/*
 * Handles the collect guidance screen, whose two images both finish the activity.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.GuidanceHelper;

final class GuidanceCollectClickListener extends ClickHandler {

	final GuidanceCollcotActivity activity;

	GuidanceCollectClickListener(GuidanceCollcotActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.guidance_collect_image:
			// RESULT_OK is set before finish so the caller can tell this path apart.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case R.id.guidance_collect_course_image:
			// No result is set on this path, so the caller receives Android's default
			// RESULT_CANCELED after the guidance is dismissed.
			GuidanceHelper.dismissGuidance(activity);
			activity.finish();
			break;
		default:
			break;
		}
	}
}

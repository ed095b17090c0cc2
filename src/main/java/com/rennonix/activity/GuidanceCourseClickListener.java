/*
 * Handles the course guidance screen's two images.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.GuidanceHelper;

final class GuidanceCourseClickListener extends ClickHandler {

	final GuidanceCourseActivity activity;

	GuidanceCourseClickListener(GuidanceCourseActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.guidance_course_image:
			// There is no break here, so control falls through and both images finish the
			// activity. Only the first image dismisses the guidance through GuidanceHelper.
			GuidanceHelper.dismissGuidance(activity);
		case R.id.guidance_course_second_image:
			activity.finish();
			break;
		default:
			break;
		}
	}
}

/*
 * Handles the course list guidance screen. Both images close it, and they differ only in whether
 * the caller gets RESULT_OK or the guidance is dismissed.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.GuidanceHelper;

final class GuidanceCourseListAddClickListener extends ClickHandler {

	final GuidanceCourseListAddActivity activity;

	GuidanceCourseListAddClickListener(GuidanceCourseListAddActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.guidance_course_list_image:
			// The caller sees RESULT_OK only when this image is clicked; the other path leaves the
			// default result.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case R.id.guidance_course_list_second_image:
			GuidanceHelper.dismissGuidance(activity);
			activity.finish();
			break;
		default:
			break;
		}
	}
}

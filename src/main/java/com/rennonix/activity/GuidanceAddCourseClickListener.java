/*
 * Handles the add-course guidance screen. One image moves on to CourseActivity, the other
 * dismisses the guidance through GuidanceHelper, and both then finish the guidance activity.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.GuidanceHelper;

final class GuidanceAddCourseClickListener extends ClickHandler {

	final GuidanceAddCourseActivity activity;

	GuidanceAddCourseClickListener(GuidanceAddCourseActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.guidance_add_course_finish_image:

			// The course screen is started before finish, so the guidance is replaced and back
			// navigation does not return to it.
			Intent goToMyCourse = new Intent(activity,CourseActivity.class);
			
			activity.startActivity(goToMyCourse);
			
			activity.finish();

			break;
			
		case R.id.guidance_add_course_finish_second_image:
			GuidanceHelper.dismissGuidance(activity);
			activity.finish();
			break;
		default:
			break;
		}
	}
}

/*
 * Handles the course time screen's navigation bar: back finishes the activity, and the right
 * button hands submission to CourseTimeActivity.submitTime. Any other id is ignored.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class CourseTimeClickListener extends ClickHandler {

	final CourseTimeActivity activity;

	CourseTimeClickListener(CourseTimeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.nav_back:
			activity.finish();
			break;
		case R.id.nav_button:
			CourseTimeActivity.submitTime(activity);
		}
	}
}

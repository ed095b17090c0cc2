/*
 * Handles the reply to a request for one course position. It dismisses the loading dialog first.
 * On res 0 it removes that course from the activity list, hides the course section once the list
 * is empty, and refreshes the adapter.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CourseDeleteCallback implements ResultCallback {
	CourseDeleteCallback(MyWeiXiaoActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onResult(Result result) {
		activity.loadingDialog.dismiss();
		if (Integer.parseInt(result.getRes()) == 0) {
			activity.courses.remove(index);
			if (activity.courses.size() == 0) {
				activity.showCourses(false);
			}
			activity.courseAdapter.notifyDataSetChanged();
		}
	}

	final MyWeiXiaoActivity activity;
	private final int index;
}

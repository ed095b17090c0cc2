/*
 * Opens the detail screen for a tapped course, choosing CourseOneActivity when the course type
 * parses to 1 and CourseMoreActivity otherwise.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Course;

final class CourseItemClickListener2 implements AdapterView.OnItemClickListener {
	CourseItemClickListener2(MyWeiXiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Course course = activity.courses.get(position);
		Intent intent;
		if (Integer.parseInt(course.getCourseType()) == 1) {
			intent = new Intent(activity, CourseOneActivity.class);
		} else {
			intent = new Intent(activity, CourseMoreActivity.class);
		}
		
		// The position, a state of 2 and the course travel together in one nested bundle under the
		// extra key bundle; request code 3 routes the result back to the activity.
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putInt("state", 2);
		bundle.putSerializable("course", course);
		intent.putExtra("bundle", bundle);
		activity.startActivityForResult(intent, 3);
	}
	final MyWeiXiaoActivity activity;
}

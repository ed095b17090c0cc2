/*
 * Opens the editor for a tapped course in CourseActivity. It passes the position, state 2 and the
 * course itself as extras. Course type 1 opens CourseOneActivity and type 2 opens
 * CourseMoreActivity; any other type opens nothing.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Course;

import java.io.Serializable;

final class CourseItemClickListener implements AdapterView.OnItemClickListener {
	
	final CourseActivity activity;
	
	CourseItemClickListener(final CourseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> adapter, final View source,
			final int position, final long id) {
		Course selected = activity.courses.get(position);
		
		Bundle extras = new Bundle();
		extras.putInt("position", position);
		extras.putInt("state", 2);
		extras.putSerializable("course", (Serializable) activity.courses.get(position));
		// getCourseType must hold a numeric string, because parseInt throws on null or non-numeric
		// text.
		switch (Integer.parseInt(selected.getCourseType())) {
		case 1:
			CourseActivity.openForResult(activity, 
					CourseOneActivity.class, extras);
			break;
		case 2:
			CourseActivity.openForResult(activity, 
					CourseMoreActivity.class, extras);
			break;
		default:
			break;
		}
	}
}

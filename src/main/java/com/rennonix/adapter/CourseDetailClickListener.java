/*
 * Opens a course's detail screen when the row's detail area is tapped. It picks the activity from
 * the course's type and passes a bundle under the "bundle" extra. The bundle holds the row
 * position, a fixed state of 2 and the course itself.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennonix.activity.CourseMoreActivity;
import com.rennonix.activity.CourseOneActivity;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Course;

/**
 * 课程详情监听
 */
final class CourseDetailClickListener extends ClickHandler {
	final CourseListAdapter adapter;
	private final int position;

	CourseDetailClickListener(CourseListAdapter adapter, Context context, int position) {
		super(context);
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		super.onClick(v);
		Course course = adapter.courses.get(position);
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putInt("state", 2);
		bundle.putSerializable("course", adapter.courses.get(position));
		// Type "1" opens CourseOneActivity and "2" opens CourseMoreActivity. Any other number
		// starts nothing, and a non-numeric type makes parseInt throw NumberFormatException.
		switch (Integer.parseInt(course.getCourseType())) {
		case 1:
			Intent intent = new Intent(adapter.context, CourseOneActivity.class);
			intent.putExtra("bundle", bundle);
			adapter.context.startActivity(intent);
			break;
		case 2:
			intent = new Intent(adapter.context, CourseMoreActivity.class);
			intent.putExtra("bundle", bundle);
			adapter.context.startActivity(intent);
			break;
		}
	}

}

/*
 * Opens the tapped course's share URL in WebViewActivity.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.activity.WebViewActivity;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Course;

final class CourseWebViewClickListener extends ClickHandler {
	private final int position;
	final CourseListAdapter adapter;

	CourseWebViewClickListener(CourseListAdapter adapter, Context context, int position) {
		super(context);
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent(adapter.context, WebViewActivity.class);
		// The position is read at click time and must still index the list, or get throws. The
		// "hand" extra carries the fixed string "我的课程" (my courses).
		intent.putExtra("url", adapter.courses.get(position).getCourseShareUrl());
		intent.putExtra("hand", "我的课程");
		adapter.context.startActivity(intent);
	}
}

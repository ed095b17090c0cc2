/*
 * Fills the adapter's shared ShareData from the tapped course and the session user, then shows the
 * share popup.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.View;

import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Course;
import com.rennonix.model.User;

final class CourseShareClickListener extends ClickHandler {
	private final int position;
	final CourseListAdapter adapter;

	CourseShareClickListener(CourseListAdapter adapter, Context context, int position) {
		super(context);
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		super.onClick(v);
		// A position outside the list does nothing, so a listener left over after the list shrinks
		// doesn't open the popup.
		if (position >= 0 && position < adapter.courses.size()) {
			Course course = adapter.courses.get(position);
			User user = UserSession.loadSession(adapter.context).user;
			adapter.shareData.setImageUrl(user.getIcon());
			StringBuilder builder = new StringBuilder();
			// One caption serves as site, text and title. E.g. grade "G3", subject "Math", title
			// "Intro" and surname "T" give "G3/Math Intro T老师新课推荐". The course share URL fills all
			// three URL fields.
			builder.append(course.getCourseGrade()).append("/").append(course.getCourseSubject())
					.append(" ").append(course.getCourseTitle()).append(" ")
					.append(user.getXing()).append("老师新课推荐");
			adapter.shareData.setSite(builder.toString());
			adapter.shareData.setSiteUrl(course.getCourseShareUrl());
			adapter.shareData.setText(builder.toString());
			adapter.shareData.setTitle(builder.toString());
			adapter.shareData.setTitleUrl(course.getCourseShareUrl());
			adapter.shareData.setUrl(course.getCourseShareUrl());
			adapter.shareDialog.show();
		}
	}
}

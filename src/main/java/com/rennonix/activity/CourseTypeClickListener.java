/*
 * Handles the course type choices in choicePopup of CourseActivity. The 1:1 and 1:N entries open
 * their editor for a new, empty course with state 1. The position is set to the current list size,
 * the slot after the last course.
 */
package com.rennonix.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Course;

final class CourseTypeClickListener extends ClickHandler {
	
	final CourseActivity activity;

	CourseTypeClickListener(final CourseActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View source) {
		Bundle extras = new Bundle();
		extras.putInt("position", activity.courses.size());
		extras.putInt("state", 1);
		extras.putSerializable("course", new Course());

		super.onClick(source);
		
		switch (source.getId()) {
		case R.id.oneToOneText: // 1:1课程
			 CourseActivity.openForResult(activity,
					 CourseOneActivity.class, extras);
			 break;
		case R.id.oneToManyText: // 1:N课程
			 CourseActivity.openForResult(activity,
					 CourseMoreActivity.class, extras);
			 break;
		case R.id.typeThreeText:
			break;
		case R.id.popupFooterButton:
			break;
		default:
			// Views not listed here return without closing the popup. The listed ones, including
			// the two that open nothing, dismiss it.
			return;
		}
		
		activity.choicePopup.popupWindow.dismiss();
	}
}

/*
 * Handles the title bar of CourseActivity. Back finishes the activity, and the text button opens
 * choicePopup anchored to the tapped view, where CourseTypeClickListener handles the course type
 * the user picks.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

/**
 * 课程按钮监听
 */
final class CourseClickListener extends ClickHandler {
	
	final CourseActivity activity;

	CourseClickListener(final CourseActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(final View source) {
		super.onClick(source);
		
		switch (source.getId()) {
		case R.id.common_back_btn: // 后退
			activity.finish();
			break;
		case R.id.common_text_btn:
			activity.choicePopup.showAt(source);
			break;
		default:
			break;
		}
	}
}

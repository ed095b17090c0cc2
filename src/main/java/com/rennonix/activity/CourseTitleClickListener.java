package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

/**
 * Back discards the edit, the clear button empties the title field, and save submits it through
 * CourseTitleActivity.save.
 */
final class CourseTitleClickListener extends ClickHandler {

	final CourseTitleActivity activity;

	CourseTitleClickListener(CourseTitleActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.title_back:
			activity.finish();
			break;
		case R.id.course_title_input_clear:
			activity.titleInput.setText("");
			break;
		case R.id.title_save:	// 提交标题
			CourseTitleActivity.submitTitle(activity);
		}
	}
}

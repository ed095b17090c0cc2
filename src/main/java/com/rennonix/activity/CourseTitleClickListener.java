/*
 * Handles the course title screen: back finishes, the clear button empties titleInput, and the
 * navigation button submits through CourseTitleActivity.submitTitle. Every other id falls out of
 * the switch untouched.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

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
		case R.id.nav_back:
			activity.finish();
			break;
		case R.id.coursetitle_clear_button:
			activity.titleInput.setText("");
			break;
		case R.id.nav_button:	// 提交标题
			CourseTitleActivity.submitTitle(activity);
		}
	}
}

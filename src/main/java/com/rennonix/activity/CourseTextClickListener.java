/*
 * Handles the CourseAddText multi-line editor. Back finishes without a result. The text button
 * returns the trimmed content under "text" with RESULT_OK, the key CourseMoreClickListener reads
 * back for location and material.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

/**
 * 多行文本编辑 监听类
 */
final class CourseTextClickListener extends ClickHandler {

	final CourseAddText activity;

	CourseTextClickListener(final CourseAddText activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(final View source) {

		super.onClick(source);
		
		switch (source.getId()) {
		case R.id.common_back_btn: 
			activity.finish();
			break;
		case R.id.common_text_btn: 
			Intent intent = new Intent();
			String text = activity.contentEdit.getText().toString().trim();
			intent.putExtra("text", text);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}

package com.rennonix.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.rennonix.callbacks.IntCallback;
import com.rennonix.listener.ClickHandler;

/**
 * Hands a row's action to the Handler the adapter was given: what 3 turns the course on or off,
 * what 1 deletes it once the confirm dialog's second button is chosen. arg1 is the row.
 */
final class CourseRowActionListener extends ClickHandler implements IntCallback {
	final CourseListAdapter adapter;
	private final int position, action;

	CourseRowActionListener(CourseListAdapter adapter, Context context, int position, int action) {
		super(context);
		this.adapter = adapter;
		this.position = position;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		if (action == 1) {
			adapter.loadingDialog.setMessage("确定要删除课程");
			adapter.loadingDialog.setChoiceListener(this);
			adapter.loadingDialog.show();
		} else {
			onResult(2);
		}
	}

	@Override
	public final void onResult(int choice) {
		if (action == 1) {
			adapter.loadingDialog.dialog.dismiss();
		}
		if (choice == 2) {
			adapter.callbackHandler.sendMessage(Message.obtain(adapter.callbackHandler, action, position, 0));
		}
	}
}

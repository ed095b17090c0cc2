/*
 * Posts a message tagged with the description view's id to the course adapter's handler when a
 * child description is tapped, after the ClickHandler base handles the click.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class ChildClickListener extends ClickHandler {
	final CourseExpandableAdapter adapter;
	private final int groupPosition;

	ChildClickListener(CourseExpandableAdapter exchangeadapter, Context context, int itemPosition) {
		super(context);
		adapter = exchangeadapter;
		groupPosition = itemPosition;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		Message msg = Message.obtain();
		msg.what = R.id.child_item_desc;
		// Group 1 arrives as 0.
		msg.arg1 = groupPosition - 1;
		adapter.handler.sendMessage(msg);
	}
}

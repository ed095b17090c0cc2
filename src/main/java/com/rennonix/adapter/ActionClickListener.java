/*
 * Sends the course adapter's handler a message when a child row's action text is tapped, tagged
 * with that view's id.
 */
package com.rennonix.adapter;

import android.os.Message;
import android.view.View;

import com.rennonix.R;

final class ActionClickListener implements View.OnClickListener {
	final CourseExpandableAdapter adapter;
	private final int position;

	ActionClickListener(CourseExpandableAdapter exchangeadapter, int itemPosition) {
		adapter = exchangeadapter;
		position = itemPosition;
	}

	@Override
	public final void onClick(View view) {
		Message msg = Message.obtain();
		msg.what = R.id.child_item_action_text;
		// Shifted down by one, so group 1 reaches the handler as 0.
		msg.arg1 = position - 1;
		adapter.handler.sendMessage(msg);
	}
}

/*
 * Opens the action menu of a long-pressed chat message while making sure only one message menu is
 * open at a time.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.rennonix.R;

final class ChatLongClickListener implements View.OnLongClickListener {

	final ChatCursorAdapter adapter;
	private LinearLayout menuLayout;

	public ChatLongClickListener(ChatCursorAdapter adapter, LinearLayout menuLayout) {
		this.adapter = adapter;
		this.menuLayout = menuLayout;
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.chat_right_message:
		case R.id.chat_left_message: {
			// The previous menu is hidden before the adapter records this one, which is later
			// hidden by the close and menu listeners.
			if (adapter.layout != null) {
				adapter.layout.setVisibility(View.GONE);
			}
			adapter.layout = menuLayout;
			menuLayout.setVisibility(View.VISIBLE);
			break;
		}
		default:
			break;
		}
		// The long press is reported as not consumed, so the view's other handling of the touch
		// may still run.
		return false;
	}

}

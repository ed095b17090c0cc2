/*
 * Closes the chat message menu that is currently open when either close button is clicked.
 */
package com.rennonix.adapter;

import android.util.Log;
import android.view.View;

import com.rennonix.R;

final class ChatCloseClickListener implements View.OnClickListener {

	ChatCursorAdapter adapter;

	@Override
	public void onClick(View v) {
		Log.i("chatapp", "tv_close_chatView");
		switch (v.getId()) {
		case R.id.tv_close_chat:
		case R.id.tv_close_chat2: {
			Log.i("chatapp", "tv_close_chatView");
			// Layout holds the open menu, if any, so nothing is hidden when no menu has been
			// opened.
			if (adapter.layout != null) {
				adapter.layout.setVisibility(View.GONE);
			}
			break;
		}
		default:
			break;
		}
	}
}

/*
 * Keeps a reference to the chat detail activity and, when its view is clicked, asks it to change
 * the user source type to the first option.
 */
package com.rennonix.activity;

import android.view.View;

final class ChatDetileOption1ClickListener implements View.OnClickListener {

	final ChatDetileActivity activity;

	ChatDetileOption1ClickListener(ChatDetileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passes 1 to updateUserSourceType; the other option passes 2.
		activity.updateUserSourceType(1);
	}
}

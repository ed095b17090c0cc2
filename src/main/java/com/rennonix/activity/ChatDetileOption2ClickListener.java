/*
 * Keeps a reference to the chat detail activity and, when its view is clicked, asks it to change
 * the user source type to the second option.
 */
package com.rennonix.activity;

import android.view.View;

final class ChatDetileOption2ClickListener implements View.OnClickListener {

	final ChatDetileActivity activity;

	ChatDetileOption2ClickListener(ChatDetileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passes 2 to updateUserSourceType; the other option passes 1.
		activity.updateUserSourceType(2);
	}
}

/*
 * Turns the switch state into a message state and passes it to ChatDetileActivity.updateShield:
 * checked gives 2 and unchecked gives 1.
 */
package com.rennonix.activity;

import android.widget.CompoundButton;

/**
 * 切换消息接收状态
 * 
 */
final class ChatDetileCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ChatDetileActivity activity;

	ChatDetileCheckListener(ChatDetileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int messageState;

		if (isChecked == true) {
			messageState = 2;
		} else {
			messageState = 1;
		}
		activity.updateShield(messageState);
	}
}

/*
 * Switches the chat toolbar as the user types: any non-blank text shows the send button and hides
 * the toggle button, and blank text does the reverse.
 */
package com.rennonix.activity;

import android.text.Editable;
import android.view.View;

import com.rennonix.listener.SimpleTextWatcher;

/**
 * 输入框文本监听 切换工具栏状态
 * 
 */
final class ChatInputWatcher extends SimpleTextWatcher {

	final ChatActivity activity;

	ChatInputWatcher(ChatActivity activity) {
		this.activity = activity;
	}

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the field rather than from s, and it is trimmed, so input made
        // only of spaces counts as empty.
        String content = activity.messageInput.getText().toString().trim();
        if (content != null && content.length() > 0) {
            // setMoreLayoutShown(activity, 1) runs only when text is present; the empty branch
            // leaves that layout as it is.
            ChatActivity.setMoreLayoutShown(activity, 1);
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.toggleButton.setVisibility(View.GONE);
        } else {
            activity.toggleButton.setVisibility(View.VISIBLE);
            activity.sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because only the final text matters.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

/*
 * Opens ImageViewActivity to show a chat image.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.ImageViewActivity;

final class ChatImageClickListener implements View.OnClickListener {

	private String imageUrl;

	final ChatCursorAdapter adapter;

	public ChatImageClickListener(ChatCursorAdapter adapter, String imageUrl) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's context starts the activity, and the URL goes in the "imageUrl"
		// extra.
		Intent imageIntent = new Intent(v.getContext(), ImageViewActivity.class);
		imageIntent.putExtra("imageUrl", imageUrl);
		v.getContext().startActivity(imageIntent);
	}

}

package com.rennonix.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.rennonix.util.BitmapUtils;

/**
 * After a load finishes, passes the bitmap through BitmapUtils.toAvatarBitmap and shows the result
 * on the holder's right avatar.
 */
final class ChatImageLoadingListener extends SimpleImageLoadingListener {

	final ChatCursorAdapter adapter;
	private final ChatViewHolder2 holder;

	ChatImageLoadingListener(ChatCursorAdapter adapter, ChatViewHolder2 holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Log.i("chatapp", imageUri);
		Bitmap bitmap = BitmapUtils.toAvatarBitmap(loadedImage);
		// Sets rightAvatar from the holder, not the view the loader passes in.
		holder.rightAvatar.setImageBitmap(bitmap);
		super.onLoadingComplete(imageUri, view, loadedImage);
	}

}

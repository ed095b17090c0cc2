/*
 * Replaces the loading placeholder in a chat image row with a rounded copy of the downloaded
 * thumbnail. It uses the holder captured when the row was bound.
 */
package com.rennonix.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.rennonix.util.BitmapUtils;

final class ThumbnailLoadingListener extends SimpleImageLoadingListener
{
    final ChatListAdapter adapter;

    private final ChatViewHolder holder;

    ThumbnailLoadingListener(ChatListAdapter adapter, ChatViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // The result goes to the holder's imageLeft rather than the view argument, because the
        // load was started with loadImage instead of displayImage.
        Bitmap roundBitmap = BitmapUtils.toRoundedBitmap(loadedImage);
        holder.imageLeft.setImageBitmap(roundBitmap);
        super.onLoadingComplete(imageUri, view, loadedImage);
    }
}

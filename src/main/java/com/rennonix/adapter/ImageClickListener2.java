/*
 * Opens ImageViewActivity for a tapped chat image. The imageUrl extra is the URL ChatListAdapter
 * built by removing "_thumbnail" from the thumbnail address.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.ImageViewActivity;

final class ImageClickListener2 implements View.OnClickListener
{
    final ChatListAdapter adapter;

    private String imageUrl;

    public ImageClickListener2(ChatListAdapter adapter, String imageUrl)
    {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(adapter.activity,
                ImageViewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        adapter.activity.startActivity(intent);
    }
}

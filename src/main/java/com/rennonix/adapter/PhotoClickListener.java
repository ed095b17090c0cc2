/*
 * On a picture click, builds an ImagePreviewClickListener from the adapter's owner, the url at
 * position and the holder's image, then calls its onClick with the same view.
 */
package com.rennonix.adapter;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener {
	PhotoAdapter adapter;

	// item 图片点击监听
	private final PhotoHolder holder;
	private final int position;

	PhotoClickListener(PhotoAdapter adapter, PhotoHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		new ImagePreviewClickListener(adapter.owner, adapter.item[position], holder.image).onClick(v);

	}
}

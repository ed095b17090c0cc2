/*
 * Shows an array of image urls as picture cells. Each cell loads its image with
 * ImageGridLayout.displayImageOnly and opens a preview through PhotoClickListener when tapped.
 */
package com.rennonix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.util.ImageGridLayout;

/**
 * 图片适配器
 * @Description:type PhotoAdapter extends BaseAdapter
 */
final class PhotoAdapter extends BaseAdapter {
	final DynamicAdapter owner;
	/**
	 * Holds the urls; getCount returns its length, so the array must not be null.
	 */
	String[] item;

	public PhotoAdapter(DynamicAdapter owner, String[] url) {
		this.owner = owner;
		this.item = url;
	}

	@Override
	public final int getCount() {
		return item.length;
	}

	@Override
	public final Object getItem(int position) {
		return item[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup parent) {
		// Inflates a new cell on every call and never reuses the recycled view, so each call
		// builds its own PhotoHolder.
		view = LayoutInflater.from(owner.context).inflate(
				R.layout.view_expand_item_photo, parent,
				false);
		final PhotoHolder holder = new PhotoHolder(this);
		holder.image = (ImageView) view
				.findViewById(R.id.type_photo_pic);
		ImageGridLayout.displayImageOnly(holder.image, item[position]);
		// The listener keeps the holder and position so it can preview this exact url.
		holder.image.setOnClickListener(new PhotoClickListener(this, holder, position));
		return view;
	}
}

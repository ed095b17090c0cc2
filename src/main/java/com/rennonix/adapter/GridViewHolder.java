/*
 * Groups the four views of one member grid cell while CircleDetailGridAdapter.getView sets them
 * up.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder {

	ImageView imageView;
	ImageView addImageView;
	TextView nameView;
	TextView actionView;
	
	final CircleDetailGridAdapter adapter;
	
	GridViewHolder(CircleDetailGridAdapter adapter) {
		this.adapter = adapter;
	}
}

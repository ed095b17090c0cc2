/*
 * Caches the picture view and delete icon of one row.
 */
package com.rennonix.adapter;

import android.widget.ImageView;

import com.rennonix.view.RoundImageView;

final class AboutImageViewHolder {
	ImageView deleteIcon;
	RoundImageView image;
}

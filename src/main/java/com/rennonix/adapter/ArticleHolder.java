/*
 * Caches the child views of one article row so recycled rows skip repeated findViewById lookups.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ArticleHolder {
	public ImageView avatarView;
	ImageView contentIconView;
	TextView contentView;
	TextView favoriteView;
	TextView actionView;
	TextView timeView;
}

/*
 * Plain holder of four row TextViews: content, count, name and time.
 */
package com.rennonix.activity;

import android.widget.TextView;

final class ViewHolder {
	TextView contentView;
	TextView countView;
	TextView nameView;
	TextView timeView;
}

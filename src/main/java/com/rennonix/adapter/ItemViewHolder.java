/*
 * Holds the icon, label and badge views of one list row.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	ImageView icon;
	TextView label;
	ImageView badge;

	
}

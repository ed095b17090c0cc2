/*
 * Caches the name text and delete button of one label row.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class UserLabelViewHolder {
	TextView name;
	ImageView deleteButton;
}

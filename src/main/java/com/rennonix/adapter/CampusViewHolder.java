/*
 * Caches the name text and tick icon of one campus row.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CampusViewHolder {
	TextView name;
	ImageView selectedIcon;
}

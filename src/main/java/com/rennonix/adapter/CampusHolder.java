/*
 * Caches a campus row's name text and remove icon for view recycling.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CampusHolder {
	ImageView deleteView;
	TextView nameView;
}

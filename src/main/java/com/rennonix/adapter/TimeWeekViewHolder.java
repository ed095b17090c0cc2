/*
 * Holds a week row's label and state icon for TimeWeekAdapter recycling.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * TimeWeekAdapter对应列表视图缓存
 */
final class TimeWeekViewHolder {
	public TextView nameView;
	public ImageView stateIcon;
}

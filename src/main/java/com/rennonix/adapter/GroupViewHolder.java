/*
 * Caches the title view of one group header in SelectExpandableListAdapter.
 */
package com.rennonix.adapter;

import android.widget.TextView;

final class GroupViewHolder {
	// 标题
	TextView titleView;
}

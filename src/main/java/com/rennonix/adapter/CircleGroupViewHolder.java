/*
 * Holds the icon container and text views found in one cicle_group_item row so
 * CircleGroupAdapter.getView can fill them; owner points back at that adapter.
 */
package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CircleGroupViewHolder {
	
	final CircleGroupAdapter owner;
	
	LinearLayout iconContainer;
	TextView studentCount;
	TextView groupName;
	TextView memberCount;
	TextView averageReward;
	TextView totalCount;
	TextView friendsText;
	
	CircleGroupViewHolder(CircleGroupAdapter owner) {
		this.owner = owner;
	}
}

/*
 * Holds the views of one item_friend_collect row; CollectAdapter2 fills it once at inflation,
 * stores it as the row's tag and reads it back for recycled rows.
 */
package com.rennonix.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.view.RoundImageView;

final class CollectViewHolder {

	TextView nameView, specialtyView, locationView;
	RoundImageView iconView;
	ImageView deleteView;
	ImageView sexView;
	TextView priceView, commissionView;
	ImageView recommendBadge, recommendIcon;
	TextView recommendToggleView, subscribeView, cancelView, dividerView;
	TextView initRetweetView, passiveRetweetView;
	CheckBox checkBox;
}

/*
 * Groups the views of one recommended-circle row. applyButton's tag holds its default text and
 * colors, and the button is handed to ApplyCallback for restyling.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RecommendViewHolder {

	LinearLayout iconLayout;
	ImageView readDot;
	TextView countView;
	TextView nicknameView;
	TextView rewardView;
	TextView contactsView;
	TextView applyButton;
	final RecommendCircleAdapter adapter;
	
	RecommendViewHolder(RecommendCircleAdapter adapter) {
		this.adapter = adapter;
	}
}

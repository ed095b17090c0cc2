/*
 * Finds and caches the row's child views by id inside the view passed in, so
 * CircleFriendAdapter.getView can fill them without repeated lookups.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.slalelistviewUtil.SlideViewHolder;

public final class CircleFriendViewHolder extends SlideViewHolder {
	/**
	 * Adapter the row belongs to.
	 */
	CircleFriendAdapter owner;
	ImageView avatar;
	TextView nicknameText;
	ImageView roleIcon;
	TextView subjectText;
	TextView firstAreaText;
	TextView secondAreaText;
	TextView typeLabel;
	Button teacherButton;
	Button studentButton;

	/**
	 * view is the SlideView that wraps the row content, and findViewById searches its descendants.
	 */
	public CircleFriendViewHolder(CircleFriendAdapter owner, View view) {
		super(view);
		this.owner = owner;
		avatar = (ImageView) view.findViewById(R.id.nearly_item_iv_portrait);
		subjectText = (TextView) view.findViewById(R.id.nearly_item_subject_name);
		nicknameText = (TextView) view.findViewById(R.id.nearly_item_tv_name);
		roleIcon = (ImageView) view.findViewById(R.id.nearly_item_iv_grade);
		firstAreaText = (TextView) view
				.findViewById(R.id.nearly_item_location_one);
		secondAreaText = (TextView) view
				.findViewById(R.id.nearly_item_location_two);
		typeLabel = (TextView) view.findViewById(R.id.nearly_item_tv_dy);
		teacherButton = (Button) view.findViewById(R.id.nearly_item_tv_teacher);
		studentButton = (Button) view.findViewById(R.id.nearly_item_tv_student);
		// Starts hidden; getView in this adapter only ever sets it to GONE.
		subjectText.setVisibility(View.GONE);
	}

}

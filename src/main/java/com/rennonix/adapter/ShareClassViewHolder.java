/*
 * Looks up a share-class row's views once, in the constructor, so getView only rebinds data on
 * reused rows.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;

final class ShareClassViewHolder {
	final ShareClassAdapter adapter;
	
	TextView gradeSubjectView;
	TextView classNameView;
	TextView describeView;
	TextView moneyView;
	TextView detailView;
	/**
	 * Used only for its background, which ShareClassAdapter switches by selection state.
	 */
	TextView selectBackgroundView;
	ImageView typeIcon;
	

	/**
	 * convertView must be inflated from the share-class item layout, since every lookup is cast
	 * and later used without a null check.
	 */
	public ShareClassViewHolder(ShareClassAdapter adapter, View convertView) {
		this.adapter = adapter;
		
		gradeSubjectView = (TextView) convertView
				.findViewById(R.id.share_Sub_Grade);
		classNameView = (TextView) convertView
				.findViewById(R.id.share_StuClass_Name);
		moneyView = (TextView) convertView
				.findViewById(R.id.share_StuClass_Money);
		describeView = (TextView) convertView
				.findViewById(R.id.share_StuClass_Describe);
		detailView = (TextView) convertView
				.findViewById(R.id.share_StuClass_Detail);
		typeIcon = (ImageView) convertView.findViewById(R.id.share_StuClass_Icon);
		selectBackgroundView = (TextView) convertView
				.findViewById(R.id.share_StuClass_selectView);
	}
}

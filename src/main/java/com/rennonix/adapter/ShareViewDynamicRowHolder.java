/*
 * Finds and caches the child views of one DynamicAdapter row layout. It has fields much like
 * DynamicRowHolder's, but some fields map to different ids, and it adds tagText.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;

final class ShareViewDynamicRowHolder {
	/** 头像 **/
	ImageView avatar;
	/** 名称 **/
	TextView nameText;
	/**
	 * Bound to last_text; this class has no lastText field.
	 */
	TextView infoText;
	/** 学科 **/
	TextView subjectText;
	/** 地区 **/
	TextView areaText;
	/** 类型 **/
	TextView typeText;
	TextView detailText;
	TextView statusText;
	TextView timeText;
	/**
	 * Bound to tag_text, which DynamicRowHolder never looks up.
	 */
	TextView tagText;
	LinearLayout actionLayout;
	ImageView badgeIcon;

	/**
	 * Adapter that owns this row; the constructor only stores it.
	 */
	DynamicAdapter owner;

	/**
	 * Every lookup runs once, at construction, against the given row view.
	 */
	public ShareViewDynamicRowHolder(DynamicAdapter owner, View view) {
		super();
		this.owner = owner;
		this.avatar = (ImageView) view.findViewById(R.id.avatar);
		this.nameText = (TextView) view.findViewById(R.id.name_text);
		this.subjectText = (TextView) view.findViewById(R.id.subject);
		this.areaText = (TextView) view.findViewById(R.id.area_text);
		// Binds type_text_second, not type_text as in DynamicRowHolder.
		this.typeText = (TextView) view.findViewById(R.id.type_text_second);
		this.infoText = (TextView) view.findViewById(R.id.last_text);
		this.detailText = (TextView) view.findViewById(R.id.detail_text);
		this.statusText = (TextView) view.findViewById(R.id.status_text);
		this.timeText = (TextView) view.findViewById(R.id.time_text);
		// Only this holder reads tag_text.
		this.tagText = (TextView) view.findViewById(R.id.tag_text);
		// The id action_layout differs from actionlayout in DynamicRowHolder. Each must match its
		// own layout, or findViewById returns null.
		this.actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
		// badge_icon is the same id in both holders.
		this.badgeIcon = (ImageView) view.findViewById(R.id.badge_icon);
	}
}

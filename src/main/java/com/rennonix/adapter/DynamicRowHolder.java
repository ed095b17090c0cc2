package com.rennonix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;

/**
 * Child views of one cell, looked up once when the holder is built.
 */
final class DynamicRowHolder {
	/** 头像 **/
	ImageView avatar;
	ImageView levelIcon;
	/** 名称 **/
	TextView nameText;

	/** 地区 **/
	TextView areaText;
	/** 类型 **/
	TextView typeText;
	TextView lastText;
	TextView timeText;
	/** 学科 **/
	TextView subjectText;
	TextView detailText;
	TextView statusText;
	LinearLayout actionLayout;
	ImageView badgeIcon;

	DynamicAdapter owner;

	public DynamicRowHolder(DynamicAdapter owner, View view) {
		super();
		this.owner = owner;
		this.avatar = (ImageView) view.findViewById(R.id.avatar);
		this.levelIcon = (ImageView) view.findViewById(R.id.level_icon);
		this.nameText = (TextView) view.findViewById(R.id.name_text);
		this.subjectText = (TextView) view.findViewById(R.id.subject);
		this.areaText = (TextView) view.findViewById(R.id.area_text);
		this.typeText = (TextView) view.findViewById(R.id.type_text);
		// lastText uses last_text; ShareViewDynamicRowHolder binds the same id to infoText.
		this.lastText = (TextView) view.findViewById(R.id.last_text);
		this.timeText = (TextView) view.findViewById(R.id.time_text);
		this.detailText = (TextView) view.findViewById(R.id.detail_text);
		this.statusText = (TextView) view.findViewById(R.id.status_text);
		// The id actionlayout differs from action_layout in ShareViewDynamicRowHolder. Each must match its
		// own layout, or findViewById returns null.
		this.actionLayout = (LinearLayout) view.findViewById(R.id.actionlayout);
		this.badgeIcon = (ImageView) view.findViewById(R.id.badge_icon);
	}
}

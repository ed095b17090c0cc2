package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 课程，选择朋友圈，adapter对应列表视图缓存
 */
final class SelectCircleViewHolder {
	// 选择
	ImageView selectIcon,
	// 头像
			photoView;
	// 名称，简介
	TextView nameView, detailView;
}

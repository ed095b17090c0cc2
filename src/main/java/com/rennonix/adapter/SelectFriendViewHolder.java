package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 课程，选择好友，adapter对应列表视图缓存
 */
final class SelectFriendViewHolder {
	// 头像
	ImageView photoView;
	// 性别
	ImageView sexIcon;
	// 选择
	ImageView selectIcon;
	// 昵称
	TextView nickNameView, areaView, roleView;
}

/*
 * Finds the avatar, gender icon, nickname and location views of one friend_friend_info_item child
 * row in its constructor. NewFriendAdapter.getChildView fills them right after creating the
 * holder.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;

final class NewFriendChildViewHolder {
	
	final NewFriendAdapter owner;
	
	public NewFriendChildViewHolder(NewFriendAdapter owner, View convertView) {
		this.owner = owner;
		avatar = (ImageView) convertView
				.findViewById(R.id.iv_friend_head);
		genderIcon = (ImageView) convertView
				.findViewById(R.id.iv_gender);
		nickName = (TextView) convertView
				.findViewById(R.id.tv_nick_name);
		area = (TextView) convertView
				.findViewById(R.id.tv_location);
	}
	ImageView avatar;
	ImageView genderIcon;
	TextView nickName;
	TextView area;
}

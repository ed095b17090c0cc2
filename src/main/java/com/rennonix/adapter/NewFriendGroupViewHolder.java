/*
 * Looks up the views of one friend_another_firend_item group row, hides the badge, and attaches an
 * ApplyClickListener2 to the apply view. groupId holds the weixiao id of the suggested friend in
 * that row, which the listener sends as the user to add. NewFriendAdapter.getGroupView creates a
 * new holder, and so a new listener, on every call.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;

final class NewFriendGroupViewHolder {
	
	final NewFriendAdapter owner;
	
	String groupId;

	public NewFriendGroupViewHolder(NewFriendAdapter owner, View convertView,
			String groupId) {
		this.owner = owner;
		this.groupId = groupId;
		avatar = (ImageView) convertView
				.findViewById(R.id.iv_friend_icon);
		badge = (ImageView) convertView
				.findViewById(R.id.tv_new_friend_num);
		// The badge is hidden on every new row; the adapter never makes it visible.
		badge.setVisibility(View.GONE);
		nickName = (TextView) convertView
				.findViewById(R.id.tv_nick_name);
		subject = (TextView) convertView
				.findViewById(R.id.tv_group_subject);
		studentText = (TextView) convertView
				.findViewById(R.id.tv_student_resouces);
		location = (TextView) convertView
				.findViewById(R.id.tv_location);
		commonFriendsText = (TextView) convertView
				.findViewById(R.id.tv_common_friend);
		applyButton = (TextView) convertView
				.findViewById(R.id.btn_apply);
		applyButton.setOnClickListener(new ApplyClickListener2(this));

	}

	ImageView avatar;
	ImageView badge;
	TextView nickName;
	TextView subject;
	TextView studentText;
	TextView location;
	TextView commonFriendsText;
	TextView applyButton;
}

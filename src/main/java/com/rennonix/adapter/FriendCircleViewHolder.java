/*
 * Looks up the five views of one friend-circle row once, in the constructor, so
 * FriendCircleAdapter can fill them by field. It keeps the adapter reference alongside the views.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;

final class FriendCircleViewHolder {
	final FriendCircleAdapter adapter;
	ImageView photoView, sexIcon;
	TextView nickNameView, firstAreaView, secondAreaView;

	/**
	 * The view must be inflated from the friend-circle row layout. An id that findViewById doesn't
	 * find leaves its field null.
	 */
	public FriendCircleViewHolder(FriendCircleAdapter adapter, View view) {
		this.adapter = adapter;
		photoView = (ImageView) view.findViewById(R.id.friend_circle_item_icon);
		sexIcon = (ImageView) view.findViewById(R.id.friend_circle_item_icon_sex);
		nickNameView = (TextView) view.findViewById(R.id.item_circle_nick_name);
		firstAreaView = (TextView) view.findViewById(R.id.friend_circle_item_fristarea);
		secondAreaView = (TextView) view.findViewById(R.id.friend_circle_item_sencondarea);
	}
}

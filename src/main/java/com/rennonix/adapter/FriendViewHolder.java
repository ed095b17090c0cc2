/*
 * Holds the views of one cicle_friend_item2 row. CircleFriendAdapter2.getView finds and fills
 * them, and makes a new holder for every bound row.
 */
package com.rennonix.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class FriendViewHolder {
	
	final CircleFriendAdapter2 owner;
	
	TextView subject;
	TextView nickname;
	ImageView avatar;
	TextView tag;
	TextView firstArea;
	TextView secondArea;
	Button addButton;
	TextView statusText;

	public FriendViewHolder(CircleFriendAdapter2 owner) {
		this.owner = owner;
	}
}

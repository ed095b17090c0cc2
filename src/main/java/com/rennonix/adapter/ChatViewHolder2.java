/*
 * Holds the views of one chat row: bubble and content layouts, two avatars and the name, content,
 * status, time and date texts.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ChatViewHolder2 {
	RelativeLayout bubbleLayout;
	LinearLayout contentLayout;
	ImageView avatar;
	ImageView rightAvatar;
	TextView nameText;
	TextView contentText;
	TextView statusText;
	TextView sendTime;
	TextView dateText;
}

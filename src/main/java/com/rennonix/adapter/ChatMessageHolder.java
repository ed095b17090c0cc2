/*
 * Holds the views of one chat list row: avatar, several text fields and a container layout.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ChatMessageHolder {

	ImageView avatar;
	TextView nameText;
	TextView contentText;
	TextView statusText;
	TextView timeText;
	TextView dateText;
	TextView extraText;
	TextView subText;
	TextView countText;
	LinearLayout container;

}

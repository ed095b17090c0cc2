/*
 * View holder for one conversation row. It passes the SlideView to SlideViewHolder and keeps the
 * child views that MessageListAdapter looks up and fills, plus a link back to that adapter.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.slalelistviewUtil.SlideViewHolder;

final class MessageViewHolder extends SlideViewHolder {
	LinearLayout container;
	ImageView secondIcon;
	TextView title;
	TextView message;
	TextView time;
	ImageView avatar;
	
	final MessageListAdapter owner;

	public MessageViewHolder(MessageListAdapter owner, View itemView) {
		super(itemView);
		this.owner = owner;
	}
}

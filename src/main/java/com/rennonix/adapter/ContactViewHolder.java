/*
 * Holds the views of one contact row, looked up once from the inflated layout so that
 * ContactFriendAdapter.getView can rebind them without searching again. actionButton is also
 * passed to AddFriendCallback for restyling.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;

final class ContactViewHolder {

	ImageView avatar;

	TextView nameView;
	TextView labelView;
	TextView valueView;
	Button actionButton;
	TextView tagView;
	final ContactFriendAdapter adapter;

	public ContactViewHolder(ContactFriendAdapter adapter, final View view) {
		this.adapter = adapter;
		avatar = (ImageView) view.findViewById(R.id.avatar_view);

		nameView = (TextView) view.findViewById(R.id.tag_name_view);
		labelView = (TextView) view.findViewById(R.id.tag_label_view);
		valueView = (TextView) view.findViewById(R.id.tag_value_view);

		actionButton = (Button) view.findViewById(R.id.action_button);
		tagView = (TextView) view.findViewById(R.id.tag_count_view);
	}

}

/*
 * Opens the chat for the tapped group, passing chatType 2, its group id and its nickname as the
 * headline. position indexes myCicles directly, so the list rows must line up one to one with that
 * list.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.CicleBean;

final class CicleMyCicleItemClickListener implements
		AdapterView.OnItemClickListener {
	final CicleMyCicleActivity activity;

	CicleMyCicleItemClickListener(CicleMyCicleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		view.setSelected(true);
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("chatType", 2);
		intent.putExtra("group_id", activity.myCicles.get(position).getGroupId());
		intent.putExtra("headline", activity.myCicles.get(position).getGroupNickName());
		activity.startActivity(intent);
	}
}

/*
 * Removes a campus from the adapter's list when its delete icon is tapped, clearing the campus's
 * select flag, refreshing the list and sending message 1 to the adapter's handler.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Campus;

final class CampusRemoveListener extends ClickHandler {
	final CampusAdapter adapter;
	int position;

	CampusRemoveListener(CampusAdapter campusadapter, Context context,
			int position) {
		super(context);
		adapter = campusadapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		Campus removeCampus = adapter.campuses.get(position);
		removeCampus.setSelect(0);
		adapter.campuses.remove(position);
		adapter.notifyDataSetChanged();
		adapter.handler.sendEmptyMessage(1);
	}
}

/*
 * Forwards a list item click to owner.dataManager.onResult with the key given at construction and
 * the clicked index.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	AgencyExpandableAdapter owner;
	private final String key;
	/**
	 * label and index only keep the constructor values; onItemClick reads key and its own index
	 * argument.
	 */
	String label;
	int index;

	ItemClickListener(AgencyExpandableAdapter owner, String location, int index) {
		this.owner = owner;
		this.key = location;
		this.label = location;
		this.index = index;
	}

	// item点击
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int index, long id) {

		// index here is the clicked position, which shadows the field of the same name.
		owner.dataManager.onResult(this.key, index);

	}
}

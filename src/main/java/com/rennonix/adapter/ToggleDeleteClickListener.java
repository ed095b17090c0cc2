/*
 * Flips the grid's delete mode and refreshes it, so getView swaps the last cell's icon and shows
 * or hides the remove buttons.
 */
package com.rennonix.adapter;

import android.view.View;

final class ToggleDeleteClickListener implements View.OnClickListener{


	final CircleDetailGridAdapter adapter;
	
	ToggleDeleteClickListener(CircleDetailGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		if (!adapter.deleteMode) {
			adapter.deleteMode = true;
			adapter.notifyDataSetChanged();
		} else {
			adapter.deleteMode = false;
			adapter.notifyDataSetChanged();

		}
	}

}

/*
 * Drives the multi-select action mode of the followed list. Starting the mode switches the
 * activity into edit mode and ending it switches back. Each check change updates selectedCollects,
 * keyed by row position as a string.
 */
package com.rennonix.activity;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView.MultiChoiceModeListener;

final class ConcernMultiChoiceListener implements MultiChoiceModeListener {
	
	final ConcernListActivity activity;
	
	ConcernMultiChoiceListener(final ConcernListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
		return true;
	}

	@Override
	public final boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
		ConcernListActivity.switchEditMode(activity, true);
		return true;
	}

	@Override
	public final void onDestroyActionMode(final ActionMode mode) {
		ConcernListActivity.switchEditMode(activity, false);
	}

	@Override
	public final void onItemCheckedStateChanged(final ActionMode mode, final int position, final long id, final boolean checked) {
		activity.collectAdapter.notifyDataSetChanged();
		if (checked) {
			// For example, row 2 is stored under "2", so checking the same row again overwrites
			// its entry instead of adding a duplicate.
			activity.selectedCollects.put(position + "", activity.collects.get(position));
		} else {
			activity.selectedCollects.remove(position + "");
		}
	}

	@Override
	public final boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
		// Returning false tells the framework the menu was not changed.
		return false;
	}
	
}

/*
 * Lets the new-class screen's pull-to-refresh control reload the class list for the activity it
 * was built with.
 */
package com.rennonix.activity;

import com.steven.pulltorefresh.RefreshListener;

final class NewClassRefreshListener implements RefreshListener{
	final ClassTableNewClassEdit activity;
	NewClassRefreshListener(final ClassTableNewClassEdit activity){
		this.activity = activity;
	}
	@Override
	public final void onRefresh() {
		// Pull-to-refresh goes through the activity's static reloadData helper.
		ClassTableNewClassEdit.reloadData(activity);
	}
}

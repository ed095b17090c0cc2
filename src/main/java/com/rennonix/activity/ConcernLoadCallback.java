/*
 * Appends one page of followed entries, parsed from the reply's info, to the activity's list. It
 * then refreshes the adapter and ends the refresh and loading indicators.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Collect;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.List;

final class ConcernLoadCallback implements ResultCallback{
	final ConcernListActivity activity;
	ConcernLoadCallback(final ConcernListActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onResult(final Result result) {
		List<Collect> collects = JSON.parseArray(result.getInfo(), Collect.class);
		// selectedIndex becomes this page's size. The scroll listener stops paging once it is 0,
		// so an empty page ends loading more.
		activity.selectedIndex = collects.size();
		activity.collects.addAll(collects);
		if (activity.page == 1) {
			// Only page 1 also loads the locally stored entries.
			activity.loadLocalCollects();
		}
		activity.collectAdapter.notifyDataSetChanged();
		activity.refreshLayout.refreshComplete();

		activity.loadingDialog.dismiss();
	}
}

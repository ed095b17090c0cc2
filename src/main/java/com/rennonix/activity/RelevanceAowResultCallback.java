package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Order;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class RelevanceAowResultCallback implements ResultCallback {
	final RelevanceAowActivity activity;

	RelevanceAowResultCallback(RelevanceAowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		activity.loadingDialog.dismiss();
		activity.refreshListView.onRefreshComplete();

		if (Integer.parseInt(result.getRes()) == 0) {
			// Appends rather than replaces, so earlier pages stay; RelevanceAowRefreshListener
			// clears the list before page 1 reloads. A non-zero res leaves the list unchanged.
			activity.orders.addAll(JSON.parseArray(result.getInfo(), Order.class));

			activity.orderAdapter.notifyDataSetChanged();
		}
	}
}

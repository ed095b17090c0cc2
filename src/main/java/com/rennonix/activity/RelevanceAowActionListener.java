package com.rennonix.activity;

import com.rennonix.data.IntCallback;
import com.rennonix.model.Order;
import com.rennonix.util.OrderNavigator;

final class RelevanceAowActionListener implements IntCallback {
	final RelevanceAowActivity activity;

	RelevanceAowActionListener(RelevanceAowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int position) {
		// Out-of-range positions, including -1, are ignored, and any other order type does
		// nothing.
		if (position >= 0 && position < activity.orders.size()) {
			Order order = activity.orders.get(position);
			if (order.getOrderType().equals("1")) {
				OrderNavigator.openOrderDetail(activity, order, "2");
			} else if (order.getOrderType().equals("2")) {
				OrderNavigator.openCourseDetail(activity, order, "2");
			}
		}
	}
}

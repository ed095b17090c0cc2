package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a type 2 row in OrderListAdapter, found in item_order_one. courseRestView sits on
 * order1_coursePrice and coursePriceView on order1_coursePrice_unit.
 */
final class GroupOrderDetailHolder {

	TextView nameView, courseCountView, coursePriceView, courseRestView, stuNumView, extraView,
			orgschView, unpaidNumView, stateView, stateTimeView;
	LinearLayout stateContainer;
}

package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a type 2 order row in OrderAdapter and OrderListAdapter, found in item_order_one.
 */
final class GroupOrderHolder {

	TextView nameView, courseCountView, coursePriceView, stuNumView,
			unpaidNumView, orgschView, stateView, stateTimeView, courseRestView, extraView;
	LinearLayout stateContainer;
}

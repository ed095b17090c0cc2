/*
 * Views of a type 1 order row in OrderAdapter, found in item_order_two.
 */
package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class StudentOrderHolder {

	TextView nameView, stuNameView, stuTelView, courseCountView,
			coursePriceView, orgschView, stateView, stateTimeView;
	LinearLayout container;
}

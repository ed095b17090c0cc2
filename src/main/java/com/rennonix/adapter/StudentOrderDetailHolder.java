/*
 * Views of a type 1 order row in OrderListAdapter, including the remaining-hours view.
 */
package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class StudentOrderDetailHolder {

	TextView nameView, stuNameView, stuTelView, courseCountView, courseRestView, coursePriceView, orgschView,
			stateView, stateTimeView;
	LinearLayout container;
}

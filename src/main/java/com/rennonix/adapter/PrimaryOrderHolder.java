/*
 * Caches the views of a type 1 order row, including the continue-pay button and the description
 * layout that may be hidden.
 */
package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class PrimaryOrderHolder {
	LinearLayout layout;
	TextView clickView;
	TextView coursePriceView;
	TextView courseCountView;
	TextView nameView;
	TextView orgNameView;
	TextView stateTextView;
	TextView stateTimeView;
	TextView stuNameView;
	TextView stuTelView;
}

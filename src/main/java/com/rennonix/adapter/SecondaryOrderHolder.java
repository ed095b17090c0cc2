/*
 * Caches the views of a type 2 order row, including student and unpaid counts, start time and the
 * hideable description layout.
 */
package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SecondaryOrderHolder {
	LinearLayout layout;
	TextView beginTimeView;
	TextView coursePriceView;
	TextView courseCountView;
	TextView nameView;
	TextView orgNameView;
	TextView stateTextView;
	TextView stateTimeView;
	TextView unpaidNumView;
	TextView stuNumView;
}

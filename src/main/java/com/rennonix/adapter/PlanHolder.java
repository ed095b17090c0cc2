/*
 * Caches a plan row's index, time and content views for recycling.
 */
package com.rennonix.adapter;

import android.widget.TextView;

final class PlanHolder {
	TextView contentView;
	TextView indexView;
	TextView timeView;
}

/*
 * Caches a child row's name and number text views for reuse.
 */
package com.rennonix.activity;

import android.widget.TextView;

final class TwoTextHolder {
	TextView nameView, numView;
}

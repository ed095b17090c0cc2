/*
 * Caches one reusable income row's date, money and state views.
 */
package com.rennonix.activity;

import android.widget.TextView;

final class ThreeTextHolder {
	TextView dateView, moneyView, stateView;
}

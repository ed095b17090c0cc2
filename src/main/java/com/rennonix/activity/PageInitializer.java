/*
 * Splits page setup into view lookup and data filling, which activities in this package implement.
 */
package com.rennonix.activity;

public interface PageInitializer {
	void initViews();

	void initData();
}

/*
 * Receives a date as separate year, month and day integers.
 */
package com.rennonix.listener;

public interface DateChangeListener {
	void onDateChanged(int year, int month, int day);
}

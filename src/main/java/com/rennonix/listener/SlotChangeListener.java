/*
 * Notified with three ints: which, a group index and the new value's index.
 */
package com.rennonix.listener;

public interface SlotChangeListener {
	void onSlotChanged(int which, int groupIndex, int newValueIndex);
}

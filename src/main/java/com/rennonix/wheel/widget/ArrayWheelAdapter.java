package com.rennonix.wheel.widget;

/**
 * Wheel adapter over an array; the items are shown with toString().
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	/**
	 * The byte argument is not used.
	 */
	public ArrayWheelAdapter(T[] items, byte unused) {
		this.items = items;
	}

	/**
	 * The text of the item at index, or null when there is no such item.
	 */
	public String getItem(int index) {
		if (items == null || index < 0 || index >= items.length || items[index] == null) {
			return null;
		}
		return items[index].toString();
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}
}

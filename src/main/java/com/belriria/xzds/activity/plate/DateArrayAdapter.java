/*
 * Wheel adapter over a String array. The count stops before any trailing nulls, and indexes out of
 * range give null text.
 */
package com.belriria.xzds.activity.plate;

import android.content.Context;

import com.belriria.xzds.wheel.adapter.AbstractWheelTextAdapter;

/** The given texts for the month, province, city and eat wheels; item `current` is marked. */
public class DateArrayAdapter extends AbstractWheelTextAdapter {
	private final String[] items;

	public DateArrayAdapter(Context context, String[] items, int current) {
		super(context);
		this.items = items;
		// currentIndex is the inherited field that marks the current item.
		this.currentIndex = current;
	}

	/** Fixed-size arrays filled from the assets may end in nulls; those are not items. */
	@Override
	public int getItemsCount() {
		int count = items == null ? 0 : items.length;
		// For example, {"a","b",null,null} counts as 2, and an all-null or null array counts as 0.
		while (count > 0 && items[count - 1] == null)
			count--;
		return count;
	}

	@Override
	public CharSequence getItemText(int index) {
		return index >= 0 && index < getItemsCount() ? items[index] : null;
	}
}

/*
 * Gives WheelView the integers min..max in order, with index 0 as min. For example, 1..12 with
 * "%02d" gives 12 items and index 8 reads "09". An index outside the range gives null, which
 * WheelView skips.
 */
package com.belriria.xzds.wheel.adapter;

import android.content.Context;

/** The numbers min..max, written with the format when one is given. */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount())
			return null;
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}

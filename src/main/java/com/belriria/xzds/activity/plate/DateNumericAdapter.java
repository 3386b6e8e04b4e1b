/*
 * Numeric wheel adapter whose only addition is setting the inherited currentIndex when it is
 * constructed.
 */
package com.belriria.xzds.activity.plate;

import android.content.Context;

import com.belriria.xzds.wheel.adapter.NumericWheelAdapter;

/** Numbers min..max for the year and day wheels; item `current` is marked as today's. */
public class DateNumericAdapter extends NumericWheelAdapter {

	public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
		super(context, minValue, maxValue);
		this.currentIndex = current;
	}
}

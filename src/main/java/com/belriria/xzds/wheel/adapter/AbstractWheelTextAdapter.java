/*
 * Base of the adapters WheelView reads. Subclasses give the count and text for each index, while
 * the base keeps the text size in sp (20 by default) and the index drawn in bold.
 */
package com.belriria.xzds.wheel.adapter;

import android.content.Context;

/** Common base of the wheel adapters: item count, item text, text size and the marked "current" item. */
public abstract class AbstractWheelTextAdapter {
	protected final Context context;
	private int textSize = 20;
	/** Index drawn as the current value (today's month, year or day); -1 for none. */
	protected int currentIndex = -1;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	public abstract CharSequence getItemText(int index);

	/** Text size in sp. */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getTextSize() {
		return textSize;
	}

	public boolean isCurrent(int index) {
		return index == currentIndex;
	}
}

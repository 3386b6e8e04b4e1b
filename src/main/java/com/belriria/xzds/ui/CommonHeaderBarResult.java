/*
 * Keeps its own listener type that receives the subclass, and routes every tap there instead of to
 * the base listener.
 */
package com.belriria.xzds.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The Mate tab's title bar: a CommonHeaderBar with its own listener type and a removable back button. */
public class CommonHeaderBarResult extends CommonHeaderBar {

	public static interface OnNavigationListener {
		void onItemClick(View clicked, int drawableId, CommonHeaderBarResult bar);
	}

	/**
	 * Separate from the base class's listener. Because onClick is overridden, a listener set
	 * through the base type's method is never called.
	 */
	private OnNavigationListener resultListener;

	public CommonHeaderBarResult(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnNavigationListener(OnNavigationListener listener) {
		this.resultListener = listener;
	}

	/** Removes the buttons addFromLeft added. */
	public void removeLeftNavViews() {
		// Removes every left button, whether added through addFromLeft or directly on leftViews.
		leftViews.removeAllViews();
	}

	@Override
	public void onClick(View v) {
		// As in the base class, a tap with no listener set is ignored.
		if (resultListener != null)
			resultListener.onItemClick(v, v.getId(), this);
	}
}

/*
 * Measures as a normal FrameLayout, then passes the resulting width and height to an optional
 * listener. The callback comes from onMeasure, so it can fire several times per layout pass and
 * before the children get their positions.
 */
package com.belriria.xzds.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout that reports its measured size to a listener, before its children are laid out. */
public class FetchSizeFrameLayout extends FrameLayout {

	/**
	 * Called with the values of getMeasuredWidth and getMeasuredHeight, not the final laid-out
	 * size.
	 */
	public static interface FetchSizeListener {
		void onFetchSizeAfterMeasure(FetchSizeFrameLayout layout, int width, int height);
	}

	private FetchSizeListener fetchSizeListener;

	public FetchSizeFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFetchSizeListener(FetchSizeListener listener) {
		this.fetchSizeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measured size is valid only after the superclass has measured, so the listener call
		// must come after this line.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With no listener set, measuring behaves exactly like FrameLayout.
		if (fetchSizeListener != null)
			fetchSizeListener.onFetchSizeAfterMeasure(this, getMeasuredWidth(), getMeasuredHeight());
	}
}

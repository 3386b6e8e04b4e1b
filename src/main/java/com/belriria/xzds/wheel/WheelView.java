/*
 * Draws the adapter's texts as rows, with the current item centred between two grey lines, and
 * changes that item by dragging. onTouchEvent adds finger movement to scrollOffset. scrollBy turns
 * each whole row height into a step through setCurrentItem, which notifies the change listeners,
 * and onDraw shifts all rows by what remains. On release the offset is rounded to the nearest row
 * and cleared, so the wheel always settles on a row.
 */
package com.belriria.xzds.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the adapter's items in rows, the centre row is the current item. Dragging moves
 * the current item row by row; the change listeners hear only real changes.
 */
public class WheelView extends View {
	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;
	/**
	 * Pixel shift of the rows from rest; scrollBy keeps it under one row height while dragging,
	 * and it is 0 at rest.
	 */
	private float scrollOffset;
	private float lastY;
	private boolean scrolling;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** The current index is kept, cut back to the last item when the new adapter holds fewer. */
	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		// Current item 30 with a new 28-item adapter becomes 27, and an empty adapter gives 0. No
		// change listener hears this.
		if (currentItem >= count)
			currentItem = Math.max(0, count - 1);
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** An index outside the items wraps round on a cyclic wheel and is ignored otherwise. */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		if (count == 0)
			return;
		if (index < 0 || index >= count) {
			if (!cyclic)
				return;
			// Negative indices wrap too: on 12 items, -1 becomes 11 and 13 becomes 1.
			index = (index % count + count) % count;
		}
		if (index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		invalidate();
		// A copy is iterated, so a listener may add listeners during its callback.
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners))
			l.onChanged(this, old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private float textPx() {
		int sp = adapter == null ? 20 : adapter.getTextSize();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
	}

	private int itemHeight() {
		// At least 1, so the row arithmetic never divides by zero; 20 sp gives 40 px at density 1.
		return Math.max(1, (int) (textPx() * 2));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(textPx());
		float width = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			CharSequence text = adapter.getItemText(i);
			if (text != null)
				width = Math.max(width, paint.measureText(text.toString()));
		}
		// Asks for the widest text plus one row height as width and visibleItems rows as height; 5
		// rows of 40 px ask for 200 px.
		setMeasuredDimension(resolveSize((int) width + itemHeight(), widthMeasureSpec),
				resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getItemsCount();
		if (count == 0)
			return;
		int h = itemHeight();
		float centerY = getHeight() / 2f;
		paint.setTextSize(textPx());
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
		canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
		// One extra row above and below the visible ones is drawn, so a row sliding in during a
		// drag is already there; 5 visible rows draw offsets -3..3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic)
				index = (index % count + count) % count;
			else if (index < 0 || index >= count)
				continue;
			CharSequence text = adapter.getItemText(index);
			if (text == null)
				continue;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// The adapter's marked item is bold wherever it sits, while colour depends only on the
			// centre row.
			paint.setTypeface(adapter.isCurrent(index) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			// Subtracting half of descent plus ascent centres the text vertically on its row
			// position.
			float y = centerY + i * h + scrollOffset - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(text.toString(), getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0)
			return false;
		int h = itemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Stops a scrolling parent from taking the drag away from the wheel.
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners))
					l.onScrollingStarted(this);
			}
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// Truncation steps only on whole rows: with 40 px rows, an offset of 95 moves 2 rows
			// and leaves 15.
			scrollBy((int) (scrollOffset / h));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Rounding snaps to the nearer row: a leftover of 25 out of 40 moves one more row,
			// while 15 stays put.
			scrollBy(Math.round(scrollOffset / h));
			scrollOffset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners))
					l.onScrollingFinished(this);
			}
			break;
		}
		return true;
	}

	/** Moves `rows` items back (the finger went down by that many rows); the ends stop a non-cyclic wheel. */
	private void scrollBy(int rows) {
		int h = itemHeight();
		if (rows != 0) {
			// A finger moving down shows earlier items, so the index drops by rows.
			int target = currentItem - rows;
			if (!cyclic)
				target = Math.max(0, Math.min(getItemsCount() - 1, target));
			// The offset gives up whole rows even when the end clamp held the index, so it never
			// builds up past an end.
			scrollOffset -= rows * h;
			// setCurrentItem ignores an unchanged target, so listeners are not called when an end
			// stops the wheel.
			setCurrentItem(target);
		}
		// At the ends of a non-cyclic wheel, the offset may only point away from the missing rows:
		// no pulling down at the first item and no pulling up at the last.
		if (!cyclic) {
			if (currentItem == 0)
				scrollOffset = Math.min(scrollOffset, 0);
			if (currentItem == getItemsCount() - 1)
				scrollOffset = Math.max(scrollOffset, 0);
		}
		invalidate();
	}
}

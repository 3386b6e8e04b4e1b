/*
 * Drives the pull and load-more states from the list's own touch and scroll callbacks. onTouch
 * tracks a downward drag that starts at the top and passes half the drag distance to updateHeader,
 * which pads the header by that amount and switches its label at the threshold. The refreshing and
 * loadingMore flags block repeat triggers until onRefreshComplete clears both. onTouch always
 * returns false, so the list still scrolls normally.
 */
package com.belriria.xzds.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belriria.xzds.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Wraps a list (the refreshable view) whose first row is the pull header. Pulling the list down
 * from its top past a threshold and letting go calls onRefresh; the "load more" footer or a scroll
 * to the end calls onLoadMore. onRefreshComplete ends both states.
 */
public abstract class PullToRefreshBase<T extends ListView> extends LinearLayout
		implements View.OnTouchListener, View.OnClickListener, AbsListView.OnScrollListener {

	public static interface OnRefreshListener {
		void onRefresh();
	}

	public static interface OnLoadMoreListener {
		void onLoadMore();
	}

	private final T refreshableView;
	private final TextView headerText;
	private final TextView footerText;
	/**
	 * 60dp in pixels. It is the release distance and, quartered, the header and footer padding: at
	 * density 2 it is 120 px, giving 30 px padding.
	 */
	private final int threshold;
	private boolean pullToRefreshEnabled = true;
	private boolean refreshing;
	private boolean loadingMore;
	private long refreshTime;
	private float downY;
	private boolean pulling;
	private OnRefreshListener onRefreshListener;
	private OnLoadMoreListener onLoadMoreListener;

	protected PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
		refreshableView = createRefreshableView(context);
		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Not selectable, and added at construction so the header is row 0.
		refreshableView.addHeaderView(header, null, false);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, threshold / 4, 0, threshold / 4);
		footerText.setOnClickListener(this);
		refreshableView.setOnTouchListener(this);
		refreshableView.setOnScrollListener(this);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		updateHeader(0);
	}

	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	/** Off, the header row stays (empty) and the list behaves as a plain list. */
	public void setPullToRefreshEnabled(boolean enabled) {
		pullToRefreshEnabled = enabled;
		updateHeader(0);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/** Setting a listener shows the "load more" footer row. */
	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		// The footer is added only for the first non-null listener, so it is never added twice.
		// Clearing the listener leaves the footer in place, and loadMore then does nothing.
		if (onLoadMoreListener == null && listener != null)
			refreshableView.addFooterView(footerText, null, false);
		onLoadMoreListener = listener;
		updateFooter();
	}

	public void onRefreshComplete() {
		refreshing = false;
		loadingMore = false;
		updateHeader(0);
		updateFooter();
	}

	public void setRefreshTime(long millis) {
		refreshTime = millis;
		updateHeader(0);
	}

	private void updateHeader(int pull) {
		if (!pullToRefreshEnabled) {
			headerText.setVisibility(GONE);
			return;
		}
		headerText.setVisibility(VISIBLE);
		String text = getContext().getString(refreshing ? R.string.ui_refreshing
				: pull >= threshold ? R.string.ui_release_to_refresh : R.string.ui_pull_to_refresh);
		if (refreshTime > 0)
			text += "\n" + getContext().getString(R.string.ui_last_refresh,
					new SimpleDateFormat("MM-dd HH:mm").format(new Date(refreshTime)));
		headerText.setText(text);
		// Top padding grows with the pull, so the header stretches under the finger; while
		// refreshing it stays at its resting height.
		headerText.setPadding(0, threshold / 4 + (refreshing ? 0 : pull), 0, threshold / 4);
	}

	private void updateFooter() {
		footerText.setText(loadingMore ? R.string.ui_loading_more : R.string.ui_load_more);
	}

	private boolean atTop() {
		View first = refreshableView.getChildAt(0);
		// True only when row 0 is visible and its top has not scrolled above the list's top
		// padding; a list with no child views counts as at the top.
		return refreshableView.getFirstVisiblePosition() == 0
				&& (first == null || first.getTop() >= refreshableView.getPaddingTop());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// No pull is tracked while refreshing, so a second refresh cannot start before
		// onRefreshComplete.
		if (!pullToRefreshEnabled || refreshing)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A pull starts only on downward movement from the top; once started it is kept until
			// the finger lifts or the gesture is cancelled.
			if (!pulling && event.getY() > downY && atTop())
				pulling = true;
			if (pulling)
				updateHeader((int) Math.max(0, event.getY() - downY) / 2);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				// Uses the same halved distance as the label, so the label and the outcome agree;
				// a cancel never refreshes.
				if (event.getAction() == MotionEvent.ACTION_UP && (event.getY() - downY) / 2 >= threshold) {
					refreshing = true;
					updateHeader(0);
					if (onRefreshListener != null)
						onRefreshListener.onRefresh();
				} else {
					updateHeader(0);
				}
			}
			break;
		}
		return false;
	}

	private void loadMore() {
		// Stops repeated idle-scroll events and clicks from starting several loads before
		// onRefreshComplete.
		if (onLoadMoreListener == null || loadingMore)
			return;
		loadingMore = true;
		updateFooter();
		onLoadMoreListener.onLoadMore();
	}

	@Override
	public void onClick(View v) {
		loadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so this fires when the last row, normally
		// the footer, is on screen as scrolling stops.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1)
			loadMore();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

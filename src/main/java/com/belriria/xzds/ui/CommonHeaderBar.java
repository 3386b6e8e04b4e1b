/*
 * Builds a horizontal bar of left buttons, a weighted title and right buttons, all in code. Each
 * button's view id is its drawable resource id. That one id is both what a tap reports and the
 * resource entry name used to re-skin the button in refreshAllViews. Only one navigation listener
 * is held, and it gets every button tap.
 */
package com.belriria.xzds.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;

/**
 * A title bar: icon buttons on the left, the title, icon buttons on the right. A button's id is the
 * drawable id it was added with, and a tap reports that id to the listener.
 */
public class CommonHeaderBar extends LinearLayout implements View.OnClickListener {

	public static interface OnNavigationListener {
		/**
		 * drawableId is the resource id the button was added with, so handlers tell buttons apart
		 * by comparing it with R.drawable values.
		 */
		void onItemClick(View clicked, int drawableId, CommonHeaderBar bar);
	}

	/**
	 * Protected so subclasses can remove or add buttons directly.
	 */
	protected final LinearLayout leftViews;
	protected final LinearLayout rightViews;
	private final TextView titleView;
	private OnNavigationListener listener;

	public CommonHeaderBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		leftViews = new LinearLayout(context);
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		titleView.setSingleLine(true);
		rightViews = new LinearLayout(context);
		addView(leftViews, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// Zero width with weight 1 gives the title all space left after the two button groups.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(rightViews, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// Runs in the constructor, when both groups are still empty, so only the bar background
		// and title colour are skinned here.
		refreshAllViews();
	}

	public void setTitle(int stringResId) {
		titleView.setText(stringResId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void addFromLeft(int drawableResId) {
		leftViews.addView(makeButton(drawableResId));
	}

	public void addFromRight(int drawableResId) {
		rightViews.addView(makeButton(drawableResId));
	}

	public void setOnNavigationListener(OnNavigationListener listener) {
		this.listener = listener;
	}

	/** Re-applies the current skin to the bar, its title and every button. */
	public void refreshAllViews() {
		AstroSkinContext.setBackgroundDrawable(getContext(), this, "common_header_bg");
		AstroSkinContext.setTextColorStateList(getContext(), titleView, "font_color_textview_default");
		refreshButtons(leftViews);
		refreshButtons(rightViews);
	}

	private void refreshButtons(LinearLayout group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			// Assumes every child is an ImageView, which holds while buttons are added only
			// through makeButton.
			ImageView button = (ImageView) group.getChildAt(i);
			// The skin drawable is looked up by the entry name of the button's id. For example, a
			// button added with common_title_left_selector looks up "common_title_left_selector".
			AstroSkinContext.setImageDrawable(getContext(), button,
					getResources().getResourceEntryName(button.getId()));
		}
	}

	private ImageView makeButton(int drawableResId) {
		ImageView button = new ImageView(getContext());
		// Adding the same drawable twice gives two views with the same id, and their taps cannot
		// be told apart.
		button.setId(drawableResId);
		button.setImageResource(drawableResId);
		// Converts 8dp to pixels for this screen's density.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		button.setPadding(pad, pad, pad, pad);
		button.setClickable(true);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View v) {
		// Taps before a listener is set are dropped.
		if (listener != null)
			listener.onItemClick(v, v.getId(), this);
	}
}

/*
 * Builds a pop-up grid of the twelve signs in code: three rows of four text cells, each tagged
 * with its Astro value and reporting clicks to this window. A click closes the pop-up first and
 * then hands the tagged sign to the listener given at construction.
 */
package com.belriria.xzds.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.AstroConfig;

/** A pop-up with the twelve signs in three rows; a tap reports the sign and closes it. */
public class StarSelectorWindow extends PopupWindow implements View.OnClickListener {

	public static interface OnStarSelectedListener {
		void onStarSelected(Astro astro);
	}

	private final OnStarSelectedListener listener;

	public StarSelectorWindow(Context context, OnStarSelectedListener listener) {
		super(context);
		this.listener = listener;
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		grid.setBackgroundColor(Color.WHITE);
		for (int row = 0; row < 3; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 1; col <= 4; col++) {
				// row * 4 + col runs 1..12 in reading order; row 2, column 3 gives sign value 11.
				Astro astro = Astro.fromAstroValue(row * 4 + col);
				TextView cell = new TextView(context);
				cell.setText(AstroConfig.getAstroNameCN(context, astro));
				cell.setTextColor(Color.BLACK);
				cell.setGravity(Gravity.CENTER);
				cell.setPadding(pad, pad, pad, pad);
				// The tag carries the sign to onClick, so one listener serves all twelve cells.
				cell.setTag(astro);
				cell.setOnClickListener(this);
				// Zero width with weight 1 gives the four cells of a row equal shares of the
				// width.
				line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			grid.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		setContentView(grid);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable with a background drawable lets a touch outside the window or the back
		// key dismiss it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void show(View anchor) {
		showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// The pop-up is already dismissed when the listener runs.
		listener.onStarSelected((Astro) v.getTag());
	}
}

/*
 * Shows a disc image and three mode buttons, whose clicks go to the listener set through
 * setonClickMateType. A FetchSizeFrameLayout reports its size to a listener built with this
 * fragment. That listener reaches the disc and button views, and the size and offset fields,
 * through the static accessors; the fragment itself only stores those values. skinConfig reloads
 * the same named resources as onCreateView.
 */
package com.belriria.xzds.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belriria.xzds.R;
import com.belriria.xzds.base.BaseFragment;
import com.belriria.xzds.ui.FetchSizeFrameLayout;

import unnamed.MateBodyLayoutListener;

public class MateBodyFragment extends BaseFragment {

	private ImageView discImage, whatToEatButton, relationIndexButton,
			loveButton;
	/**
	 * Written only by the layout listener through the setters; all stay 0 until it has run.
	 */
	private int buttonWidth, buttonHeight, topOffset, leftOffset;
	private int discWidth,discHeight;
	/**
	 * Read once, when onCreateView wires the buttons, so setting it after the view exists does not
	 * reach the buttons already built.
	 */
	private View.OnClickListener mateTypeClickListener;
	/**
	 * Built at construction, so it exists before the layout asks for it.
	 */
	private FetchSizeFrameLayout.FetchSizeListener fetchSizeListener=new MateBodyLayoutListener(this);

	// Accessors used by the layout listener
	public static void setButtonWidth(MateBodyFragment fragment, int buttonWidth) {
		fragment.buttonWidth = buttonWidth;
	}

	public static int getButtonWidth(MateBodyFragment fragment) {
		return fragment.buttonWidth;
	}

	public static void setButtonHeight(MateBodyFragment fragment, int buttonHeight) {
		fragment.buttonHeight = buttonHeight;
	}

	public static int getButtonHeight(MateBodyFragment fragment) {
		return fragment.buttonHeight;
	}

	public static void setTopOffset(MateBodyFragment fragment, int topOffset) {
		fragment.topOffset = topOffset;
	}

	public static int getTopOffset(MateBodyFragment fragment) {
		return fragment.topOffset;
	}

	public static void setLeftOffset(MateBodyFragment fragment, int leftOffset) {
		fragment.leftOffset = leftOffset;
	}

	public static int getLeftOffset(MateBodyFragment fragment) {
		return fragment.leftOffset;
	}

	public static int getDiscWidth(MateBodyFragment fragment) {
		return fragment.discWidth;
	}

	public static void setDiscWidth(MateBodyFragment fragment, int discWidth) {
		fragment.discWidth = discWidth;
	}

	public static int getDiscHeight(MateBodyFragment fragment) {
		return fragment.discHeight;
	}

	public static void setDiscHeight(MateBodyFragment fragment, int discHeight) {
		fragment.discHeight = discHeight;
	}

	public static ImageView getLoveButton(MateBodyFragment fragment) {
		return fragment.loveButton;
	}

	public static ImageView getWhatToEatButton(MateBodyFragment fragment) {
		return fragment.whatToEatButton;
	}

	public static ImageView getRelationIndexButton(MateBodyFragment fragment) {
		return fragment.relationIndexButton;
	}

	public static ImageView getDiscImage(MateBodyFragment fragment) {
		return fragment.discImage;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mate_body, null);
		setBackgroundDrawable(rootView, "act_bg_default");
		discImage = (ImageView) findViewById(R.id.mate_disc);
		whatToEatButton = (ImageView) findViewById(R.id.but_eat);
		relationIndexButton = (ImageView) findViewById(R.id.but_index);
		loveButton = (ImageView) findViewById(R.id.but_love);

		// Drawables are chosen by skin resource name; skinConfig applies the same names again.
		setImageDrawable(discImage, "mate_disc_bg");
		setBackgroundDrawable(whatToEatButton, "btn_mate_what_to_eat");
		setBackgroundDrawable(relationIndexButton, "btn_mate_relation_index");
		setBackgroundDrawable(loveButton, "btn_mate_love");
		FetchSizeFrameLayout layout = (FetchSizeFrameLayout) findViewById(R.id.layout);
		layout.setFetchSizeListener(fetchSizeListener);
		// A null listener here leaves the three buttons with no click handler.
		whatToEatButton.setOnClickListener(mateTypeClickListener);
		relationIndexButton.setOnClickListener(mateTypeClickListener);
		loveButton.setOnClickListener(mateTypeClickListener);
		
		return rootView;
	}

	/**
	 * Must be called before the view is created; MateFragment calls it right after constructing
	 * this fragment.
	 */
	public void setonClickMateType(View.OnClickListener listener) {
		mateTypeClickListener = listener;
	}

	 /**
	  * Writes the left and top margins into the view's existing parameters, which the view uses on
	  * its next layout pass; a null view, or parameters without margins, leave everything
	  * unchanged.
	  */
	 public static void setMargins(View view, int left, int top) {
	    if (view != null) {
	      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
	      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
	        ViewGroup.MarginLayoutParams marginLayoutParams =
	            (ViewGroup.MarginLayoutParams) layoutParams;
	        marginLayoutParams.leftMargin = left;
	        marginLayoutParams.topMargin = top;
	      }
	    }
	  }
	 
	@Override
	protected void skinConfig() {
		setBackgroundDrawable(rootView, "act_bg_default");
		setImageDrawable(discImage, "mate_disc_bg");
		setBackgroundDrawable(whatToEatButton, "btn_mate_what_to_eat");
		setBackgroundDrawable(relationIndexButton, "btn_mate_relation_index");
		setBackgroundDrawable(loveButton, "btn_mate_love");
	}

}

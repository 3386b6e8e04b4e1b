/*
 * Declares only a callback pair for reporting a loaded or failed result.
 */
package com.belriria.xzds.ui.cards;

/** Holds the callback the mate result screens call when their result loads or fails. */
public class MateBaseCard {

	public static interface OnResultListener {
		void onResultSuccess();

		void onResultFailed();
	}
}

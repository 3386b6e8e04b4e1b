/*
 * The callback WheelView calls on a drag's first move and on release.
 */
package com.belriria.xzds.wheel;

/** Told when a user scroll of a wheel starts and when it ends. */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}

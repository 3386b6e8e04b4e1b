/*
 * The callback WheelView calls after setCurrentItem changes the item.
 */
package com.belriria.xzds.wheel;

/** Told when a wheel's current item changes; old and new are item indices. */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}

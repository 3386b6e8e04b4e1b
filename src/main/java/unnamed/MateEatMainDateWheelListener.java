/*
 * Wheel-change listener for the eat-main date dialog. On any change it asks the fragment to update
 * the day wheel from the stored year, month and day wheels, and ignores the values passed in.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.wheel.OnWheelChangedListener;
import com.belriria.xzds.wheel.WheelView;

/**
 * OnWheelChangedListener() 滑动日期，文本框变化监听
 */
public final class MateEatMainDateWheelListener implements OnWheelChangedListener {
	final MateEatMainFragment fragment;
	private final WheelView yearWheel, monthWheel, dayWheel;

	public MateEatMainDateWheelListener(MateEatMainFragment mateEatMainFragment, WheelView year, WheelView month, WheelView day) {
		fragment = mateEatMainFragment;
		yearWheel = year;
		monthWheel = month;
		dayWheel = day;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		fragment.updateDayWheel(yearWheel, monthWheel, dayWheel);
	}
}

/*
 * Wheel-change listener for the mate date dialog. On any change it asks the fragment to update the
 * day wheel from the year, month and day wheels it was built with; it ignores the changed wheel
 * and its old and new values.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.wheel.OnWheelChangedListener;
import com.belriria.xzds.wheel.WheelView;

public final class MateDateWheelListener implements OnWheelChangedListener {

	final IndexMateInfoFragment fragment;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;

	public MateDateWheelListener(IndexMateInfoFragment fragment, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
		this.fragment = fragment;
		this.yearWheel = yearWheel;
		this.monthWheel = monthWheel;
		this.dayWheel = dayWheel;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		this.fragment.updateDayWheel(this.yearWheel, this.monthWheel, this.dayWheel);
	}

}

/*
 * Wheel-change listener for the eat-main screen that ignores every change, including the wheel and
 * its old and new values.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.wheel.OnWheelChangedListener;
import com.belriria.xzds.wheel.WheelView;

/**
 * OnWheelChangedListener() 监听器
 */
public final class MateEatMainEmptyWheelListener implements OnWheelChangedListener {
	final MateEatMainFragment fragment;

	public MateEatMainEmptyWheelListener(MateEatMainFragment mateEatMainFragment) {
		fragment = mateEatMainFragment;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {

	}
}

/*
 * Wheel-change listener whose callback ignores every change; it never uses the fragment reference
 * it holds.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.wheel.OnWheelChangedListener;
import com.belriria.xzds.wheel.WheelView;

/**
 * OnWheelChangedListener() 空实现
 */
public final class LoveMateEmptyWheelListener implements OnWheelChangedListener {
	final LoveMateFragment fragment;

	public LoveMateEmptyWheelListener(LoveMateFragment loveMateFragment) {
		fragment = loveMateFragment;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
}

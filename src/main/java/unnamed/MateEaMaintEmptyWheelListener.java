package unnamed;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;
import com.belriria.xzds.wheel.OnWheelChangedListener;
import com.belriria.xzds.wheel.WheelView;

/**
 * OnWheelChangedListener() 监听器
 */
public final class MateEaMaintEmptyWheelListener implements OnWheelChangedListener {
	final MateEaMaintFragment fragment;

	public MateEaMaintEmptyWheelListener(MateEaMaintFragment mateEaMaintFragment) {
		fragment = mateEaMaintFragment;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {

	}
}

/*
 * Wheel change listener for IndexMateInfoFragment whose onChanged does nothing, so scrolling a
 * wheel it is attached to changes no fragment state.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.wheel.OnWheelChangedListener;
import com.belriria.xzds.wheel.WheelView;

public final class NoOpWheelChangeListener implements OnWheelChangedListener {

	final IndexMateInfoFragment fragment;

	public NoOpWheelChangeListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

}

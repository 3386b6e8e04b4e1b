/*
 * On touch down, makes the birth city field refuse typed input, hides the soft keyboard and opens
 * the fragment's city picker. Other actions, such as move and up, do nothing.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

/**
 * 主人出生城市的监听 (set on the birth city field)
 */
public final class BirthCityTouchListener implements View.OnTouchListener {
	final IndexMateInfoFragment fragment;

	public BirthCityTouchListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			IndexMateInfoFragment.getBirthCityEdit(this.fragment).setInputType(InputType.TYPE_NULL);
			DrawPlanetUtils.hideIM(IndexMateInfoFragment.getFragmentContext(this.fragment), IndexMateInfoFragment.getBirthCityEdit(this.fragment));
			IndexMateInfoFragment.showBirthCityPicker(this.fragment);
		}
		// Returning false leaves the event unconsumed, so the field still gets its normal touch
		// handling.
		return false;
	}
}

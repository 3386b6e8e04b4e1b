/*
 * Makes a touch on the mate city field open the city picker instead of the keyboard: the field is
 * set to accept no typed input, the keyboard is hidden and the picker is shown.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

/**
 * 匹配人出生城市的监听 (set on the mate city field)
 */
public final class MateCityTouchListener implements View.OnTouchListener {
	final IndexMateInfoFragment fragment;

	public MateCityTouchListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the first touch event acts, so a tap opens one picker.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			IndexMateInfoFragment.getMateCityEdit(this.fragment).setInputType(InputType.TYPE_NULL);
			DrawPlanetUtils.hideIM(IndexMateInfoFragment.getFragmentContext(this.fragment), IndexMateInfoFragment.getMateCityEdit(this.fragment));
			IndexMateInfoFragment.showMateCityPicker(this.fragment);
		}
		// False keeps the touch unconsumed for the field.
		return false;
	}
}

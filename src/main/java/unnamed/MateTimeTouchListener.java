/*
 * Turns a press on the mate time field into the time picker. On ACTION_DOWN the field's input type
 * is set to none, the soft keyboard is hidden via DrawPlanetUtils with the fragment's context, and
 * the fragment's mate time picker is shown. Other actions do nothing.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

/**
 * 匹配人出生时间的监听 (set on the mate time field)
 */
public final class MateTimeTouchListener implements View.OnTouchListener {
	final IndexMateInfoFragment fragment;

	public MateTimeTouchListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			IndexMateInfoFragment.getMateTimeEdit(this.fragment).setInputType(InputType.TYPE_NULL);
			DrawPlanetUtils.hideIM(IndexMateInfoFragment.getFragmentContext(this.fragment), IndexMateInfoFragment.getMateTimeEdit(this.fragment));
			IndexMateInfoFragment.showMateTimePicker(this.fragment);
		}
		// False lets the touch go on to the field's own handling.
		return false;
	}
}

/*
 * On touch down, stops the birth time field from taking typed input, hides the soft keyboard and
 * opens the fragment's time picker.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

/**
 * 主人出生时间的监听 (set on the birth time field)
 */
public final class BirthTimeTouchListener implements View.OnTouchListener {
	final IndexMateInfoFragment fragment;

	public BirthTimeTouchListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			IndexMateInfoFragment.getBirthTimeEdit(this.fragment).setInputType(InputType.TYPE_NULL);
			DrawPlanetUtils.hideIM(IndexMateInfoFragment.getFragmentContext(this.fragment), IndexMateInfoFragment.getBirthTimeEdit(this.fragment));
			IndexMateInfoFragment.showBirthTimePicker(this.fragment);
		}
		// The event is not consumed, so the field still receives it.
		return false;
	}
}

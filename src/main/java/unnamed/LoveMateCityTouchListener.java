/*
 * Turns the love-mate city field into a picker trigger: a touch blocks typing, hides the soft
 * keyboard and shows the city picker.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

public final class LoveMateCityTouchListener implements View.OnTouchListener {

	final LoveMateFragment fragment;

	public LoveMateCityTouchListener(LoveMateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN acts, so one tap opens one picker rather than one per move or lift
		// event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			LoveMateFragment.getCityEdit(this.fragment).setInputType(InputType.TYPE_NULL);
			DrawPlanetUtils.hideIM(LoveMateFragment
					.getHostContext(this.fragment), LoveMateFragment.getCityEdit(this.fragment));
			LoveMateFragment.showCityPicker(this.fragment);
		}
		// False lets the field still handle the touch.
		return false;
	}

}

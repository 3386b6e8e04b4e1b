package unnamed;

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
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			LoveMateFragment.getCityEdit(this.fragment).setInputType(0);
			DrawPlanetUtils.hideIM(LoveMateFragment
					.getHostContext(this.fragment), LoveMateFragment.getCityEdit(this.fragment));
			LoveMateFragment.showCityPicker(this.fragment);
		}
		return false;
	}

}

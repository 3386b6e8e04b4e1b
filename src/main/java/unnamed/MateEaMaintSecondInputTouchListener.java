package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

public final class MateEaMaintSecondInputTouchListener implements View.OnTouchListener {
   public MateEaMaintSecondInputTouchListener(MateEaMaintFragment fragment) { this.fragment = fragment; }

   public final boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == 0) {
			MateEaMaintFragment.getBirthTimeEdit(fragment).setInputType(InputType.TYPE_NULL);
			DrawPlanetUtils.hideIM(MateEaMaintFragment.getFragmentContext(fragment), MateEaMaintFragment.getBirthTimeEdit(fragment));
			MateEaMaintFragment.showTimePicker(fragment);
		}
		return false;
	}

   final MateEaMaintFragment fragment;
}

package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

public final class MateEaMaintInputTouchListener implements View.OnTouchListener {
   public MateEaMaintInputTouchListener(MateEaMaintFragment fragment) { this.fragment = fragment; }

   public final boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == 0) {
			MateEaMaintFragment.getBirthDateEdit(fragment).setInputType(InputType.TYPE_NULL);
			DrawPlanetUtils.hideIM(MateEaMaintFragment.getFragmentContext(fragment), MateEaMaintFragment.getBirthDateEdit(fragment));
			MateEaMaintFragment.showDatePicker(fragment);
		}
		return false;
	}

   final MateEaMaintFragment fragment;
}

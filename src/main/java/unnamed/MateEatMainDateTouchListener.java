/*
 * Makes a touch on the eat-main birth date field open the date picker. It sets the field to accept
 * no typed input and hides the keyboard first.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

public final class MateEatMainDateTouchListener implements View.OnTouchListener {
   public MateEatMainDateTouchListener(MateEatMainFragment fragment) { this.fragment = fragment; }

   public final boolean onTouch(View v, MotionEvent event) {

		// Only ACTION_DOWN acts, so one tap opens one picker.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			MateEatMainFragment.getBirthDateEdit(fragment).setInputType(InputType.TYPE_NULL);
			DrawPlanetUtils.hideIM(MateEatMainFragment.getFragmentContext(fragment), MateEatMainFragment.getBirthDateEdit(fragment));
			MateEatMainFragment.showDatePicker(fragment);
		}
		// False keeps the touch unconsumed for the field.
		return false;
	}

   final MateEatMainFragment fragment;
}

/*
 * Makes a touch on the eat-main second field open its picker. It sets the field to accept no typed
 * input and hides the soft keyboard, so the value can come only from the picker.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

/**
 * OnTouchListener() 第二个文本框的监听
 */
public final class MateEatMainEatTouchListener implements OnTouchListener {
	final MateEatMainFragment fragment;

	public MateEatMainEatTouchListener(MateEatMainFragment mateEatMainFragment) {
		fragment = mateEatMainFragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN acts, so each tap opens one picker.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// 设置文本框不可输入
			MateEatMainFragment.getEatEdit(fragment).setInputType(InputType.TYPE_NULL);
			// 隐藏键盘
			DrawPlanetUtils.hideIM(MateEatMainFragment.getFragmentContext(fragment), MateEatMainFragment.getEatEdit(fragment));
			// 弹出选择框
			MateEatMainFragment.showEatPicker(fragment);
		}
		// Returning false leaves the touch to the field.
		return false;
	}

}

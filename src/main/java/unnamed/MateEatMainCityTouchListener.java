/*
 * Makes a touch on the eat-main city field open the city picker. It first sets the field to accept
 * no typed input and hides the soft keyboard, so the city can come only from the picker.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

/**
 * 
 * 类说明 出生界面第一个文本框监听
 */
public final class MateEatMainCityTouchListener implements OnTouchListener {
	final MateEatMainFragment fragment;

	public MateEatMainCityTouchListener(MateEatMainFragment mateEatMainFragment) {
		fragment = mateEatMainFragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN acts, so a tap opens one picker instead of one per event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// 设置文本框不可输入
			MateEatMainFragment.getCityEdit(fragment).setInputType(InputType.TYPE_NULL);
			// 隐藏键盘
			DrawPlanetUtils.hideIM(MateEatMainFragment.getFragmentContext(fragment), MateEatMainFragment.getCityEdit(fragment));
			// 弹出选择框
			MateEatMainFragment.showCityPicker(fragment);
		}
		// False lets the field still handle the touch.
		return false;
	}

}

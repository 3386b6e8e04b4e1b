/*
 * Confirm handler for the eat-main area dialog. It writes the selected province and city names,
 * joined by a space, into the city field and moves the cursor to the end.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.wheel.WheelView;

/**
 * 地区确定监听
 */
public final class MateEatMainAreaConfirmListener implements DialogInterface.OnClickListener {
	final MateEatMainFragment fragment;
	/**
	 * Positions of these two wheels index the fragment's city and sub-city name arrays, so a
	 * position past an array's end throws.
	 */
	private final WheelView provinceWheel, cityWheel;

	public MateEatMainAreaConfirmListener(MateEatMainFragment mateEatMainFragment, WheelView province, WheelView city) {
		fragment = mateEatMainFragment;
		provinceWheel = province;
		cityWheel = city;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 设置信息
		MateEatMainFragment.getCityEdit(fragment).setText(MateEatMainFragment.getCityNames(fragment)[provinceWheel.getCurrentItem()] + " " + MateEatMainFragment.getSubCityNames(fragment)[cityWheel.getCurrentItem()]);
		// 文本移动到最后
		MateEatMainFragment.getCityEdit(fragment).setSelection(MateEatMainFragment.getCityEdit(fragment).getText().length());
	}
}

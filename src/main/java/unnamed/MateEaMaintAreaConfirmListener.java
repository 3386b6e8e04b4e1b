package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;
import com.belriria.xzds.wheel.WheelView;

/**
 * 地区确定监听
 */
public final class MateEaMaintAreaConfirmListener implements DialogInterface.OnClickListener {
	final MateEaMaintFragment fragment;
	private final WheelView provinceWheel, cityWheel;

	public MateEaMaintAreaConfirmListener(MateEaMaintFragment mateEaMaintFragment, WheelView province, WheelView city) {
		fragment = mateEaMaintFragment;
		provinceWheel = province;
		cityWheel = city;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 设置信息
		MateEaMaintFragment.getCityEdit(fragment).setText(MateEaMaintFragment.getCityNames(fragment)[provinceWheel.getCurrentItem()] + " " + MateEaMaintFragment.getSubCityNames(fragment)[cityWheel.getCurrentItem()]);
		// 文本移动到最后
		MateEaMaintFragment.getCityEdit(fragment).setSelection(MateEaMaintFragment.getCityEdit(fragment).getText().length());
	}
}

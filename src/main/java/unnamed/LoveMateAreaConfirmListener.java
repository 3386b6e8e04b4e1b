/*
 * Fills the fragment's city text field when the area dialog's confirm button is pressed, joining
 * the names picked on the province and city wheels with a space; the wheel positions must index
 * the fragment's province and city name arrays.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.wheel.WheelView;

/**
 * OnClickListener() 地区确定监听
 */
public final class LoveMateAreaConfirmListener implements DialogInterface.OnClickListener {
	final LoveMateFragment fragment;
	private final WheelView provinceWheel, cityWheel;

	public LoveMateAreaConfirmListener(LoveMateFragment loveMateFragment, WheelView provinceWheel, WheelView cityWheel) {
		fragment = loveMateFragment;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
	}

	/**
	 * The cursor is moved to the end so that any further typing goes after the chosen area.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 设置信息
		LoveMateFragment.getCityEdit(fragment).setText(LoveMateFragment.getProvinceNames(fragment)[provinceWheel.getCurrentItem()] + " " + LoveMateFragment.getCityNames(fragment)[cityWheel.getCurrentItem()]);
		// 文本移动到最后
		LoveMateFragment.getCityEdit(fragment).setSelection(LoveMateFragment.getCityEdit(fragment).getText().length());
	}
}

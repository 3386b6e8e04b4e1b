package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.wheel.WheelView;

/**
 * 创建TimePickerDialog对话框的Button的按钮的监听器
 */
public final class MateEatMainTimeConfirmListener implements DialogInterface.OnClickListener {
	final MateEatMainFragment fragment;
	private final WheelView hourWheel, minuteWheel;

	public MateEatMainTimeConfirmListener(MateEatMainFragment mateEaMaintFragment, WheelView hour, WheelView minute) {
		fragment = mateEaMaintFragment;
		hourWheel = hour;
		minuteWheel = minute;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 保存时间信息
		MateEatMainFragment.setFourthIndex(fragment, hourWheel.getCurrentItem());
		MateEatMainFragment.setFifthIndex(fragment, minuteWheel.getCurrentItem());
		// 时间转换
		// 分钟格式化
		String minute;
		if (MateEatMainFragment.getFifthIndex(fragment) < 10) {
			minute = String.format("%02d", MateEatMainFragment.getFifthIndex(fragment));
		} else {
			minute = String.valueOf(MateEatMainFragment.getFifthIndex(fragment));
		}
		// 小时格式化
		String tempHour;
		if (MateEatMainFragment.getFourthIndex(fragment) < 10) {
			tempHour = String.format("%02d", MateEatMainFragment.getFourthIndex(fragment));
		} else {
			tempHour = String.valueOf(MateEatMainFragment.getFourthIndex(fragment));
		}

		// 设置时间
		MateEatMainFragment.getBirthTimeEdit(fragment).setText(tempHour + ":" + minute);
		// 文本框保持最后
		MateEatMainFragment.getBirthTimeEdit(fragment).setSelection(MateEatMainFragment.getBirthTimeEdit(fragment).getText().length());
	}

}

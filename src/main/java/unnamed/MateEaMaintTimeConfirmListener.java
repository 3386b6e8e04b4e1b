package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;
import com.belriria.xzds.wheel.WheelView;

/**
 * 创建TimePickerDialog对话框的Button的按钮的监听器
 */
public final class MateEaMaintTimeConfirmListener implements DialogInterface.OnClickListener {
	final MateEaMaintFragment fragment;
	private final WheelView hourWheel, minuteWheel;

	public MateEaMaintTimeConfirmListener(MateEaMaintFragment mateEaMaintFragment, WheelView hour, WheelView minute) {
		fragment = mateEaMaintFragment;
		hourWheel = hour;
		minuteWheel = minute;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 保存时间信息
		MateEaMaintFragment.setFourthIndex(fragment, hourWheel.getCurrentItem());
		MateEaMaintFragment.setFifthIndex(fragment, minuteWheel.getCurrentItem());
		// 时间转换
		// 分钟格式化
		String minute;
		if (MateEaMaintFragment.getFifthIndex(fragment) < 10) {
			minute = String.format("%02d", MateEaMaintFragment.getFifthIndex(fragment));
		} else {
			minute = String.valueOf(MateEaMaintFragment.getFifthIndex(fragment));
		}
		// 小时格式化
		String tempHour;
		if (MateEaMaintFragment.getFourthIndex(fragment) < 10) {
			tempHour = String.format("%02d", MateEaMaintFragment.getFourthIndex(fragment));
		} else {
			tempHour = String.valueOf(MateEaMaintFragment.getFourthIndex(fragment));
		}

		// 设置时间
		MateEaMaintFragment.getBirthTimeEdit(fragment).setText(tempHour + ":" + minute);
		// 文本框保持最后
		MateEaMaintFragment.getBirthTimeEdit(fragment).setSelection(MateEaMaintFragment.getBirthTimeEdit(fragment).getText().length());
	}

}

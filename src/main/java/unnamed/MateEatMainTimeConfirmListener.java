/*
 * Stores the hour and minute wheels' current items in the fragment when the time dialog's button
 * is clicked, then writes them as "HH:MM" into the fragment's birth time field. The indexes are
 * saved through the fragment's static setters first and then read back through its getters for
 * formatting. After the text is set, the cursor is moved to its end.
 */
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

	public MateEatMainTimeConfirmListener(MateEatMainFragment mateEatMainFragment, WheelView hour, WheelView minute) {
		fragment = mateEatMainFragment;
		hourWheel = hour;
		minuteWheel = minute;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 保存时间信息
		MateEatMainFragment.setHourIndex(fragment, hourWheel.getCurrentItem());
		MateEatMainFragment.setMinuteIndex(fragment, minuteWheel.getCurrentItem());
		// 时间转换
		// 分钟格式化
		String minute;
		// Values under 10 get a leading zero, so minute index 5 becomes "05"; 10 and above are
		// printed as they are. Hour 9 and minute 5 give "09:05".
		if (MateEatMainFragment.getMinuteIndex(fragment) < 10) {
			minute = String.format("%02d", MateEatMainFragment.getMinuteIndex(fragment));
		} else {
			minute = String.valueOf(MateEatMainFragment.getMinuteIndex(fragment));
		}
		// 小时格式化
		String hour;
		if (MateEatMainFragment.getHourIndex(fragment) < 10) {
			hour = String.format("%02d", MateEatMainFragment.getHourIndex(fragment));
		} else {
			hour = String.valueOf(MateEatMainFragment.getHourIndex(fragment));
		}

		// 设置时间
		MateEatMainFragment.getBirthTimeEdit(fragment).setText(hour + ":" + minute);
		// 文本框保持最后
		MateEatMainFragment.getBirthTimeEdit(fragment).setSelection(MateEatMainFragment.getBirthTimeEdit(fragment).getText().length());
	}

}

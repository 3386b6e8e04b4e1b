/*
 * Confirm handler for the eat-main birth date dialog. It turns the wheel positions into a year,
 * month and day stored in the fragment, then writes the date into the birth date field as
 * yyyy/MM/dd with the cursor at the end.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Dialog对话框的 确定按钮监听事件
 */
public final class MateEatMainDateConfirmListener implements DialogInterface.OnClickListener {
	final MateEatMainFragment fragment;
	/**
	 * The wheels give zero-based positions; the year position counts from one hundred years before
	 * the current year.
	 */
	private final WheelView yearWheel, monthWheel, dayWheel;

	public MateEatMainDateConfirmListener(MateEatMainFragment mateEatMainFragment, WheelView year, WheelView month, WheelView day) {
		fragment = mateEatMainFragment;
		yearWheel = year;
		monthWheel = month;
		dayWheel = day;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 获取当前日期
		Calendar cal = Calendar.getInstance();
		// 保存日期信息
		MateEatMainFragment.setYearIndex(fragment, cal.get(Calendar.YEAR) - 100 + yearWheel.getCurrentItem());
		// Adding 1 maps wheel item 0 to month 1, and item 11 to month 12.
		MateEatMainFragment.setMonthIndex(fragment, monthWheel.getCurrentItem() + 1);
		MateEatMainFragment.setDayIndex(fragment, dayWheel.getCurrentItem() + 1);
		// 出生日期格式化
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		// 月份格式化
		String month;
		// Single-digit months are padded, so 3 becomes "03"; 10 to 12 are used unchanged, so the
		// month is always two digits.
		if (MateEatMainFragment.getMonthIndex(fragment) < 10) {
			month = String.format("%02d", MateEatMainFragment.getMonthIndex(fragment));
		} else {
			month = String.valueOf(MateEatMainFragment.getMonthIndex(fragment));
		}
		// 天数格式化
		String day;
		// Days follow the same rule: 9 becomes "09" and 25 stays "25". The joined yyyy-MM-dd
		// string is then parsed by java.sql.Date.valueOf, which throws on a malformed string.
		if (MateEatMainFragment.getDayIndex(fragment) < 10) {
			day = String.format("%02d", MateEatMainFragment.getDayIndex(fragment));
		} else {
			day = String.valueOf(MateEatMainFragment.getDayIndex(fragment));
		}

		// 日期/最终格式化
		String tempDateStr = format.format(java.sql.Date.valueOf(String.valueOf(MateEatMainFragment.getYearIndex(fragment)) + "-" + month + "-" + day));

		// 设置日期
		MateEatMainFragment.getBirthDateEdit(fragment).setText(tempDateStr);
		// 文本框保持最后
		MateEatMainFragment.getBirthDateEdit(fragment).setSelection(MateEatMainFragment.getBirthDateEdit(fragment).getText().length());
	}
}

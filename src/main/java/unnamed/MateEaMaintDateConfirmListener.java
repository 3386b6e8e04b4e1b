package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;
import com.belriria.xzds.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Dialog对话框的 确定按钮监听事件
 */
public final class MateEaMaintDateConfirmListener implements DialogInterface.OnClickListener {
	final MateEaMaintFragment fragment;
	private final WheelView yearWheel, monthWheel, dayWheel;

	public MateEaMaintDateConfirmListener(MateEaMaintFragment mateEaMaintFragment, WheelView year, WheelView month, WheelView day) {
		fragment = mateEaMaintFragment;
		yearWheel = year;
		monthWheel = month;
		dayWheel = day;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 获取当前日期
		Calendar cal = Calendar.getInstance();
		// 保存日期信息
		MateEaMaintFragment.setFirstIndex(fragment, cal.get(Calendar.YEAR) - 100 + yearWheel.getCurrentItem());
		MateEaMaintFragment.setSecondIndex(fragment, monthWheel.getCurrentItem() + 1);
		MateEaMaintFragment.setThirdIndex(fragment, dayWheel.getCurrentItem() + 1);
		// 出生日期格式化
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		// 月份格式化
		String month;
		if (MateEaMaintFragment.getSecondIndex(fragment) < 10) {
			month = String.format("%02d", MateEaMaintFragment.getSecondIndex(fragment));
		} else {
			month = String.valueOf(MateEaMaintFragment.getSecondIndex(fragment));
		}
		// 天数格式化
		String day;
		if (MateEaMaintFragment.getThirdIndex(fragment) < 10) {
			day = String.format("%02d", MateEaMaintFragment.getThirdIndex(fragment));
		} else {
			day = String.valueOf(MateEaMaintFragment.getThirdIndex(fragment));
		}

		// 日期/最终格式化
		String tempDateStr = format.format(java.sql.Date.valueOf(String.valueOf(MateEaMaintFragment.getFirstIndex(fragment)) + "-" + month + "-" + day));

		// 设置日期
		MateEaMaintFragment.getBirthDateEdit(fragment).setText(tempDateStr);
		// 文本框保持最后
		MateEaMaintFragment.getBirthDateEdit(fragment).setSelection(MateEaMaintFragment.getBirthDateEdit(fragment).getText().length());
	}
}

/*
 * Opens the birth date picker for the love-mate form when the date field is touched. First it
 * makes the field non-editable and hides the keyboard, so the date can come only from the picker.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

/**
 * 
 * 类说明 出生界面第一个文本框监听
 */
public final class LoveMateDateTouchListener implements OnTouchListener {
	final LoveMateFragment fragment;

	public LoveMateDateTouchListener(LoveMateFragment loveMateFragment) {
		fragment = loveMateFragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Acting only on ACTION_DOWN keeps it to one picker per tap.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// 设置文本框不可输入
			LoveMateFragment.getDateEdit(fragment).setInputType(InputType.TYPE_NULL);
			// 隐藏键盘
			DrawPlanetUtils.hideIM(LoveMateFragment.getHostContext(fragment), LoveMateFragment.getDateEdit(fragment));
			// 创建日期选择框
			LoveMateFragment.showDatePicker(fragment);
		}
		// False lets the field keep its normal touch handling.
		return false;
	}

}

/*
 * Opens the birth time picker for the love-mate form when the time field is touched. It first sets
 * the field to accept no typed input and hides the soft keyboard, so the time comes only from the
 * picker.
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
 * 类说明:出生时间的监听
 * 
 * @Title: LoveMateTimeTouchListener.java
 */
public final class LoveMateTimeTouchListener implements OnTouchListener {
	final LoveMateFragment fragment;

	public LoveMateTimeTouchListener(LoveMateFragment loveMateFragment) {
		fragment = loveMateFragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN triggers this, so one tap opens one picker.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// 设置文本框不可输入
			LoveMateFragment.getTimeEdit(fragment).setInputType(InputType.TYPE_NULL);
			// 隐藏键盘
			DrawPlanetUtils.hideIM(LoveMateFragment.getHostContext(fragment), LoveMateFragment.getTimeEdit(fragment));
			// 创建时间选择框
			LoveMateFragment.showTimePicker(fragment);
		}
		// Returning false leaves the touch unconsumed for the field.
		return false;
	}

}

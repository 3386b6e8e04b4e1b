/*
 * Cancel button listener for an eat-main dialog; its click handler is empty, so no field or state
 * changes.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;

/**
 * 方法描述：点击dialog取消监听
 */
public final class MateEatMainDialogCancelListener implements DialogInterface.OnClickListener {

	final MateEatMainFragment fragment;

	public MateEatMainDialogCancelListener(MateEatMainFragment mateEatMainFragment) {
		fragment = mateEatMainFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}

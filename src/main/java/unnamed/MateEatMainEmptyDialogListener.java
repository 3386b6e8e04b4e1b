/*
 * Dialog button listener for the eat-main screen whose click handler is empty, so clicking changes
 * no field or fragment state.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;

/**
 * OnClickListener() Dialog中的Button的监听
 */
public final class MateEatMainEmptyDialogListener implements DialogInterface.OnClickListener {
	final MateEatMainFragment fragment;

	public MateEatMainEmptyDialogListener(MateEatMainFragment mateEatMainFragment) {
		fragment = mateEatMainFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}

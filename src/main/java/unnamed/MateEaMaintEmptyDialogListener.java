package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;

/**
 * OnClickListener() Dialog中的Button的监听
 */
public final class MateEaMaintEmptyDialogListener implements DialogInterface.OnClickListener {
	final MateEaMaintFragment fragment;

	public MateEaMaintEmptyDialogListener(MateEaMaintFragment mateEaMaintFragment) {
		fragment = mateEaMaintFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}

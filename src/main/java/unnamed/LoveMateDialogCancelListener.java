/*
 * Click handler for a dialog's cancel button that runs no code of its own, so only the dialog's
 * own handling of the press takes effect.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;

/**
 * 方法描述：点击dialog取消监听
 */
public final class LoveMateDialogCancelListener implements DialogInterface.OnClickListener {

	final LoveMateFragment fragment;

	public LoveMateDialogCancelListener(LoveMateFragment loveMateFragment) {
		fragment = loveMateFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}

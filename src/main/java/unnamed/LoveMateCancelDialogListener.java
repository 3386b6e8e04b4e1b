/*
 * Dialog click listener for LoveMateFragment that does nothing on click, so choosing its button
 * triggers no fragment action.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;

public final class LoveMateCancelDialogListener implements DialogInterface.OnClickListener {

	final LoveMateFragment fragment;

	public LoveMateCancelDialogListener(LoveMateFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}

/*
 * Click listener for LoveMateFragment views. Only the view with id confirmButton acts, asking the
 * fragment to check the purchase state. Any other id falls to default and does nothing.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;

public final class LoveMateClickListener implements View.OnClickListener {

	final LoveMateFragment fragment;

	public LoveMateClickListener(LoveMateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.confirmButton:
			LoveMateFragment.checkPurchaseState(this.fragment);
			break;
		}

	}

}

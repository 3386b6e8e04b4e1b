/*
 * Maps a pay-channel code in a Message to a payment step of the info fragment: 2 runs smsPay, 1
 * runs billingPay, and any other code skips payment, closes a showing pay dialog and loads the
 * result.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;

/**
 * 付费处理类
 */
public final class FragmentHandler extends Handler {
	final IndexMateInfoFragment fragment;

	public FragmentHandler(IndexMateInfoFragment indexMateInfoFragment) {
		fragment = indexMateInfoFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 2) {
			fragment.smsPay();
		} else if (msg.what == 1) {
			fragment.billingPay();
		} else {
			if (fragment.payDialog != null && fragment.payDialog.isShowing()) {
				fragment.payDialog.dismiss();
			}
			// The result request passes the fixed values "f" and "m" with the mate and user astro
			// values read from the fragment.
			fragment.loadResult("f", "m", IndexMateInfoFragment.getMateAstro(fragment), IndexMateInfoFragment.getUserAstro(fragment));
		}
	}
}

/*
 * Receives the code posted by the network runnable on the thread whose Looper was current when it
 * was created. Code 2 starts SMS payment and 1 starts billing. Any other code closes the pay
 * dialog and shows the result without payment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;

/**
 * 付费处理类
 */
public final class LoveMatePayHandler extends Handler {
	final LoveMateFragment fragment;

	public LoveMatePayHandler(LoveMateFragment loveMateFragment) {
		fragment = loveMateFragment;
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
			fragment.loadResult("f", "m", LoveMateFragment.getAstro(fragment), LoveMateFragment.getMateAstro(fragment));
		}
	}
}

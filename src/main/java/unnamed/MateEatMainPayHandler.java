/*
 * Acts on the pay channel code posted to it: 2 starts the SMS payment, 1 starts the billing
 * payment, and any other code skips payment, closes a showing pay dialog and loads the result.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;

/**
 * 付费处理类
 */
public final class MateEatMainPayHandler extends Handler {
	final MateEatMainFragment fragment;

	public MateEatMainPayHandler(MateEatMainFragment mateEatMainFragment) {
		fragment = mateEatMainFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 2) {
			fragment.smsPay();
		} else if (msg.what == 1) {
			fragment.billingPay();
		} else {
			// The null check means no pay dialog is needed for the skip path.
			if (fragment.payDialog != null && fragment.payDialog.isShowing()) {
				fragment.payDialog.dismiss();
			}
			fragment.loadResult();
		}
	}
}

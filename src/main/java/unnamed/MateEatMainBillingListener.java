/*
 * Receives the billing channel's outcome in the eat-main payment flow. On success, pay mode 0
 * loads the result at once. Any other mode closes the pay dialog and shows a success dialog, and
 * mode 5 also saves the free-trial state and uses the second message. Failure and cancel close a
 * showing pay dialog and show a toast.
 */
package unnamed;

import android.widget.Toast;

import com.billing.main.OnListener;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.dialog.SuccessDialog;

public final class MateEatMainBillingListener implements OnListener {
   public MateEatMainBillingListener(MateEatMainFragment fragment) { this.fragment = fragment; }

   public final void success(String smsInfo1, String smsInfo2) {
		if (MateEatMainFragment.getPayMode(fragment) == 0) {
			fragment.loadResult();
		} else {
			// A non-zero mode dismisses payDialog without a null check, so it relies on the pay
			// dialog existing.
			fragment.payDialog.dismiss();
			fragment.successDialog = new SuccessDialog(MateEatMainFragment.getFragmentContext(fragment));
			fragment.successDialog.setMsg(R.string.pay_success_msg);
			fragment.successDialog.setClickListener(MateEatMainFragment.getFreeTrialClickListener(fragment));
			if (MateEatMainFragment.getPayMode(fragment) == 2) {
				// Mode 2 sets the same message again; any mode other than 2 or 5 keeps the first
				// message.
				fragment.successDialog.setMsg(R.string.pay_success_msg);
			} else if (MateEatMainFragment.getPayMode(fragment) == 5) {
				MateEatMainFragment.saveFreeTrialState(fragment);
				fragment.successDialog.setMsg(R.string.pay_success_msg2);
			}
			fragment.successDialog.show();
		}
	}

   public final void faile(String smsInfo1, String smsInfo2) {
		if (fragment.payDialog == null) {
			// The failure toast shows the first string passed in as the status code.
			Toast.makeText(MateEatMainFragment.getFragmentContext(fragment), "失败状态码：" + smsInfo1, Toast.LENGTH_SHORT).show();
		} else {
			if (fragment.payDialog.isShowing()) {
				fragment.payDialog.dismiss();
			}
			Toast.makeText(MateEatMainFragment.getFragmentContext(fragment), "失败状态码：" + smsInfo1, Toast.LENGTH_SHORT).show();
		}
	}

   public final void cancel() {
		// Dismisses only a dialog that exists and is showing; the cancel toast always appears.
		if ((fragment.payDialog != null) && (fragment.payDialog.isShowing())) {
			fragment.payDialog.dismiss();
		}
		Toast.makeText(MateEatMainFragment.getFragmentContext(fragment), "取消购买", Toast.LENGTH_SHORT).show();
	}

   final MateEatMainFragment fragment;
}

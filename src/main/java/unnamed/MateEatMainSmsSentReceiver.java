/*
 * Handles the SMS-sent broadcast for the eat-main payment. RESULT_OK closes the pay dialog and
 * shows the same success dialog as the billing path, with mode 5 also saving the free-trial state;
 * any other code shows a long failure toast.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.dialog.SuccessDialog;

public final class MateEatMainSmsSentReceiver extends BroadcastReceiver {
   public MateEatMainSmsSentReceiver(MateEatMainFragment fragment) { this.fragment = fragment; }

   public final void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
			case Activity.RESULT_OK:
				Toast.makeText(context, "短信发送成功", Toast.LENGTH_SHORT).show();
				// The pay dialog is dismissed without a null check, so this receiver relies on it
				// being open when the send succeeds.
				fragment.payDialog.dismiss();
				fragment.successDialog = new SuccessDialog(MateEatMainFragment.getFragmentContext(fragment));
				fragment.successDialog.setMsg(R.string.pay_success_msg);
				fragment.successDialog.setClickListener(MateEatMainFragment.getFreeTrialClickListener(fragment));
				// Mode 2 keeps the first message; any mode other than 2 or 5 keeps it too.
				if (MateEatMainFragment.getPayMode(fragment) == 2) {
					fragment.successDialog.setMsg(R.string.pay_success_msg);
				} else if (MateEatMainFragment.getPayMode(fragment) == 5) {
					MateEatMainFragment.saveFreeTrialState(fragment);
					fragment.successDialog.setMsg(R.string.pay_success_msg2);
				}
				fragment.successDialog.show();
				break;
			// Every non-OK result code shares the one failure toast.
			default:
				Toast.makeText(context, "短信发送失败,请检查SIM卡", Toast.LENGTH_LONG).show();
				break;
		}
	}

   final MateEatMainFragment fragment;
}

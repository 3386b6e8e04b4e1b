/*
 * Turns the result of an SMS send broadcast into UI feedback for IndexMateInfoFragment. RESULT_OK
 * closes the pay dialog and shows a success dialog, matching PurchaseResultListener.success for
 * non-zero pay types. Any other result code shows a long toast about the SIM card.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.dialog.SuccessDialog;

public final class SmsSentReceiver extends BroadcastReceiver {

	final IndexMateInfoFragment fragment;

	public SmsSentReceiver(IndexMateInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The outcome is decided by the result code rather than the intent contents; only
		// RESULT_OK counts as a successful send.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			Toast.makeText(context, "短信发送成功", Toast.LENGTH_SHORT).show();
			this.fragment.payDialog.dismiss();
			this.fragment.successDialog = new SuccessDialog(
					IndexMateInfoFragment.getFragmentContext(this.fragment));
			this.fragment.successDialog
			.setClickListener(IndexMateInfoFragment.getPayClickListener(this.fragment));
			// Types 2 and 5 choose the message, and type 5 also saves the baoyue info first. Other
			// types show the dialog without a message set here.
			if (IndexMateInfoFragment.getPayType(this.fragment) == 2)
				this.fragment.successDialog.setMsg(R.string.pay_success_single_index);
			else if (IndexMateInfoFragment.getPayType(this.fragment) == 5) {
				this.fragment.saveBaoyueInfo();
				this.fragment.successDialog.setMsg(R.string.pay_success_month);
			}
			this.fragment.successDialog.show();
			break;
		default:
			Toast.makeText(context, "发送失败,请检查SIM卡", Toast.LENGTH_LONG).show();
			break;
		}
	}
}

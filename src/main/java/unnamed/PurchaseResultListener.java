/*
 * Receives billing outcomes for IndexMateInfoFragment. On success it either loads the result
 * directly or replaces the pay dialog with a success dialog. On failure or cancel it closes the
 * pay dialog if shown and shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.billing.main.OnListener;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.dialog.SuccessDialog;

public final class PurchaseResultListener implements OnListener{

	final IndexMateInfoFragment fragment;

	public PurchaseResultListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void success(String oid, String ack) {
		// Pay type 0 goes straight to loading the result with the mate's and user's astro values.
		// Other types show a success dialog whose button is handled by the fragment's pay click
		// listener.
		if (IndexMateInfoFragment.getPayType(this.fragment) == 0) {
			this.fragment.loadResult("f", "m", IndexMateInfoFragment.getMateAstro(this.fragment),
					IndexMateInfoFragment.getUserAstro(this.fragment));
		} else {
			this.fragment.payDialog.dismiss();
			this.fragment.successDialog = new SuccessDialog(
					IndexMateInfoFragment.getFragmentContext(this.fragment));
			this.fragment.successDialog
			.setClickListener(IndexMateInfoFragment.getPayClickListener(this.fragment));
			// Type 2 gets the single-index message. Type 5 saves the baoyue info before setting
			// its message. Any other type shows the dialog with no message set here.
			if (IndexMateInfoFragment.getPayType(this.fragment) == 2)
				this.fragment.successDialog.setMsg(R.string.pay_success_single_index);
			else if (IndexMateInfoFragment.getPayType(this.fragment) == 5) {
				this.fragment.saveBaoyueInfo();
				this.fragment.successDialog.setMsg(R.string.pay_success_month);
			}
			this.fragment.successDialog.show();
		}
	}

	@Override
	public final void faile(String code, String errormsg) {
		// Both branches show the same toast with the failure code; the null check only decides
		// whether there is a dialog to dismiss.
		if (this.fragment.payDialog == null) {
			Toast.makeText(IndexMateInfoFragment.getFragmentContext(this.fragment),
					"失败状态码： " + code, Toast.LENGTH_SHORT).show();
		} else {
			if (this.fragment.payDialog.isShowing()) {
				this.fragment.payDialog.dismiss();
			}
			Toast.makeText(IndexMateInfoFragment.getFragmentContext(this.fragment),
					"失败状态码： " + code, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public final void cancel() {
		// The dialog is dismissed only when it exists and is showing; the cancel toast appears
		// either way.
		if ((this.fragment.payDialog != null)
				&& (this.fragment.payDialog.isShowing())) {
			this.fragment.payDialog.dismiss();
		}
		Toast.makeText(IndexMateInfoFragment.getFragmentContext(this.fragment), "取消购买",
				Toast.LENGTH_SHORT).show();
	}

}

/*
 * Handles the pay option buttons and the OK button for IndexMateInfoFragment, after checking for a
 * network connection. With no connection, every click just shows a toast and returns.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.util.CacheUtils;

public final class SendCodeClickListener implements View.OnClickListener {

	final IndexMateInfoFragment fragment;

	public SendCodeClickListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (!CacheUtils.isConnectInternet(IndexMateInfoFragment.getFragmentContext(this.fragment))) {
			Toast.makeText(IndexMateInfoFragment.getFragmentContext(this.fragment),
					"网络连接有问题,请查看网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		switch (view.getId()) {
		default:
			break;
		case R.id.firstserver:
			// The pay type, 2 or 5, is stored before the refresh runnable starts on a new thread,
			// so later success handling can read which option was chosen.
			IndexMateInfoFragment.setPayType(this.fragment, 2);
			new Thread(this.fragment.refreshRunnable).start();
			break;
		case R.id.secondserver:
			IndexMateInfoFragment.setPayType(this.fragment, 5);
			new Thread(this.fragment.refreshRunnable).start();
			break;
		case R.id.btn_ok:
			// btn_ok closes the success dialog before the result loads. This is the same
			// loadResult call the success path makes directly for pay type 0.
			this.fragment.successDialog.dismiss();
			this.fragment.loadResult("f", "m", IndexMateInfoFragment.getMateAstro(this.fragment),
					IndexMateInfoFragment.getUserAstro(this.fragment));
			break;
		}
	}

}

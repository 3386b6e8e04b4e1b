/*
 * Handles clicks on the eat-main pay buttons and the success dialog's OK button, only when the
 * device is online. The two server buttons set pay mode 2 or 5 and run fragment.httpTask on a new
 * thread, which picks the channel. OK closes both dialogs and loads the result.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.util.CacheUtils;

public final class MateEatMainButtonListener implements View.OnClickListener {
   public MateEatMainButtonListener(MateEatMainFragment fragment) { this.fragment = fragment; }

   public final void onClick(View v) {
		if (CacheUtils.isConnectInternet(MateEatMainFragment.getFragmentContext(fragment))) {
			switch (v.getId()) {
				case R.id.firstserver:
					MateEatMainFragment.setPayMode(fragment, 2);
					// The task runs off the calling thread, and its outcome comes back through the
					// fragment's pay handler.
					new Thread(fragment.httpTask).start();
					break;
				case R.id.secondserver:
					MateEatMainFragment.setPayMode(fragment, 5);
					new Thread(fragment.httpTask).start();
					break;
				
				case R.id.btn_ok:
					fragment.payDialog.dismiss();
					fragment.successDialog.dismiss();
					fragment.loadResult();
					break;
				default:
					break;
			}
		} else {
			// When offline, no button id is handled and a long toast asks to retry.
			Toast.makeText(MateEatMainFragment.getFragmentContext(fragment), "网络连接异常，请稍后再试！", Toast.LENGTH_LONG).show();
		}
	}

   final MateEatMainFragment fragment;
}

/*
 * Handles the pay dialog's two service buttons and the success dialog's OK button, and does
 * nothing but show a toast when there is no internet connection.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.util.CacheUtils;

/**
 * 设置dialog的监听
 */
public final class LoveMatePayClickListener implements View.OnClickListener {
	final LoveMateFragment fragment;

	public LoveMatePayClickListener(LoveMateFragment loveMateFragment) {
		fragment = loveMateFragment;
	}

	@Override
	public final void onClick(View v) {
		if (!CacheUtils.isConnectInternet(LoveMateFragment.getHostContext(fragment))) {
			Toast.makeText(LoveMateFragment.getHostContext(fragment), "网络连接有问题,请查看网络！", Toast.LENGTH_SHORT).show();
			return;
		}

		switch (v.getId()) {
			// Each service button records its pay mode (2 or 5) and starts the network runnable on
			// a new thread; the handler's reply then picks the payment route.
			case R.id.firstserver:
				// 计费
				LoveMateFragment.setPayMode(fragment, 2);
				// 上传接口
				new Thread(fragment.networkRunnable).start();

				break;
			case R.id.secondserver:
				LoveMateFragment.setPayMode(fragment, 5);
				new Thread(fragment.networkRunnable).start();
				break;
			// This button needs successDialog to already exist, which only happens after a
			// successful payment.
			case R.id.btn_ok:
				// 关闭支付成功提示框
				fragment.successDialog.dismiss();
				// 加载结果界面
				fragment.loadResult("f", "m", LoveMateFragment.getAstro(fragment), LoveMateFragment.getMateAstro(fragment));
				break;
		}
	}

}

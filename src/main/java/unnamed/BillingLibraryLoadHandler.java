/*
 * Handles the messages reporting how loading the billing component went, reading the Billing
 * instance's state through its static accessors. Message 0 continues the setup; messages 1 and 2
 * are handled the same way, as failures.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.billing.main.Billing;
import com.billing.main.FileUtils;
import com.billing.main.Util;

/**
 * 计费组件加载结果处理
 */
public final class BillingLibraryLoadHandler extends Handler {

	final Billing billing;

	public BillingLibraryLoadHandler(Billing billing) {
		this.billing = billing;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			FileUtils utils = new FileUtils();
			// Both calls must return 0 before the client is prepared; a non-zero saveso result
			// goes to checkVersion with "0.0.0" instead.
			if (utils.saveso(Billing.getContext(billing)) == 0) {
				if (Util.loadSystemSo(Billing.getContext(billing)) == 0) {
					Billing.prepareClient(billing);
					// api_init runs after prepareClient and before Billing is told through
					// onClientInitialized.
					billing.billingClient.api_init(20, 10000);
					Billing.onClientInitialized(billing);
				} else {
					// A failed load shows the toast and reports "300001" without closing the
					// progress bar, which messages 1 and 2 do close.
					Toast.makeText(Billing.getContext(billing), "网络连接有问题,请查看网络!",
							Billing.getToastDuration(billing)).show();
					Billing.getResultListener(billing).faile("300001");
				}
			} else {
				Billing.checkVersion(billing, "0.0.0");
			}

			break;
		case 1:
			// The progress holder may be null, so it is checked before closing.
			if (Billing.getProgressHolder(billing) != null)
				Billing.getProgressHolder(billing).closeProgressBar();
			Toast.makeText(Billing.getContext(billing), "网络连接有问题,请查看网络!",
					Billing.getToastDuration(billing)).show();
			Billing.getResultListener(billing).faile("300001");
			break;
		case 2:
			if (Billing.getProgressHolder(billing) != null)
				Billing.getProgressHolder(billing).closeProgressBar();
			Toast.makeText(Billing.getContext(billing), "网络连接有问题,请查看网络!",
					Billing.getToastDuration(billing)).show();
			Billing.getResultListener(billing).faile("300001");
			break;
		}
	}

}

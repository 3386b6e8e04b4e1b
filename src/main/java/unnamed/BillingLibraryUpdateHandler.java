/*
 * Reacts to replies about a Billing object's setup. For what 0, arg1 0 initialises the billing
 * client's api and then notifies the billing, arg1 1 downloads from the URL in msg.obj unless the
 * library is already downloaded, and any other arg1 fails with "100003". What 1 and 2 fail with
 * "400001" and "300001". Every failure first closes the progress view when one exists, then
 * reports one code string to the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.billing.main.Billing;
import com.billing.main.DownSo;

public final class BillingLibraryUpdateHandler extends Handler {
   public BillingLibraryUpdateHandler(Billing billing) {
		super();
		this.billing = billing;
	}

   public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				if (msg.arg1 == 0) {
					// api_init runs before onApiInitialized, so the billing is told only after the
					// call returns.
					billing.billingClient.api_init(10, 10000);
					Billing.onApiInitialized(billing);
				} else if (msg.arg1 == 1) {
					if (!Billing.isSoDownloaded(billing)) {
						String url = (String) msg.obj;
						new DownSo().startDownload(url, Billing.getDownloadListener(billing));
					} else {
						if (Billing.getProgressView(billing) != null) {
							Billing.getProgressView(billing).closeProgressBar();
						}
						Billing.getCallback(billing).faile("400001");
					}
				} else {
					if (Billing.getProgressView(billing) != null) {
						Billing.getProgressView(billing).closeProgressBar();
					}
					Billing.getCallback(billing).faile("100003");
				}
				break;
			case 1:
				if (Billing.getProgressView(billing) != null) {
					Billing.getProgressView(billing).closeProgressBar();
				}
				Billing.getCallback(billing).faile("400001");
				break;
			case 2:
				if (Billing.getProgressView(billing) != null) {
					Billing.getProgressView(billing).closeProgressBar();
				}
				Toast.makeText(Billing.getContext(billing), "网络连接有问题,请查看网络!", Billing.getToastDuration(billing)).show();
				Billing.getCallback(billing).faile("300001");
				break;
		}
	}

   final Billing billing;
}

/*
 * Runs on the Handler's looper and reacts to three message codes from the billing code. Code 0
 * saves and loads the native library, then initialises the billing client. Codes 1 and 2 both
 * close any progress bar, show a network-error toast and report code 300001 to the registered
 * listener. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.billing.main.Billing;
import com.billing.main.FileUtils;
import com.billing.main.Util;

public final class BillingHandler extends Handler {

	final Billing billing;

	public BillingHandler(Billing billing) {
		super();
		this.billing = billing;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		// Each step runs only if the one before returned 0. If the save fails, the stored library
		// version is just reset to 0.0.0 and the listener is not told.
		case 0:
			// 提取so文件
			if (new FileUtils().saveso(Billing.getContext(this.billing)) == 0) {
				// 加载so文件
				if (Util.loadSystemSo(Billing.getContext(this.billing)) == 0) {
					// 初始化APP
					Billing.getPurchase(this.billing);
					// api_init runs between getPurchase and onApiInitialized, so it sits inside
					// the branch where both the save and the load succeeded.
					this.billing.billingClient
					.api_init(20, 10000);
					Billing.onApiInitialized(this.billing);
				} else {
					Toast.makeText(Billing.getContext(this.billing), "网络连接有问题,请查看网络!", Billing.getToastDuration(this.billing)).show();
					Billing.getOnListener(this.billing).faile("300001", "");
				}
			} else {
				Billing.updateSoVersion(this.billing, "0.0.0");
			}

			break;
		case 1:
			// The progress bar may be absent, so it is null-checked before closing. Cases 1 and 2
			// behave identically.
			if (Billing.getProgressBar(this.billing) != null)
				Billing.getProgressBar(this.billing).closeProgressBar();
			Toast.makeText(Billing.getContext(this.billing), "网络连接有问题,请查看网络!", Billing.getToastDuration(this.billing)).show();
			Billing.getOnListener(this.billing).faile("300001", "");
			break;
		case 2:
			if (Billing.getProgressBar(this.billing) != null)
				Billing.getProgressBar(this.billing).closeProgressBar();
			Toast.makeText(Billing.getContext(this.billing), "网络连接有问题,请查看网络!", Billing.getToastDuration(this.billing)).show();
			Billing.getOnListener(this.billing).faile("300001", "");
			break;
		default:
			break;
		}
	}

}

/*
 * Receives the billing library's result callbacks for an order placed from a SynastryView. Success
 * is handed to the view, while failure and cancel close the view's order dialog if it is showing
 * and then show a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.billing.main.OnListener;
import com.belriria.xzds.ui.SynastryView;

public final class BillingOrderListener
  implements OnListener
{
  final SynastryView view;

  public BillingOrderListener(SynastryView view)
  {
	this.view = view;
  }

  public final void success(String key, String value)
  {
	SynastryView.onPurchaseSuccess(this.view);
  }

  @Override
  public final void faile(String key, String value)
  {
    // The null and isShowing checks let this run even when no dialog was created or it is already
    // closed.
    if ((this.view.orderDialog != null) && (this.view.orderDialog.isShowing()))
    	this.view.orderDialog.dismiss();
    // key carries the failure code shown.
    Toast.makeText(SynastryView.getHostContext(this.view), "失败状态码： " + key, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void cancel()
  {
    if ((this.view.orderDialog != null) && (this.view.orderDialog.isShowing()))
    	this.view.orderDialog.dismiss();
    Toast.makeText(SynastryView.getHostContext(this.view), "取消购买", Toast.LENGTH_SHORT).show();
  }
}

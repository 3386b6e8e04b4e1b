/*
 * Handles the two buttons of a SynastryView's order dialog by view id: cancel dismisses the dialog
 * and order starts a billing order.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.billing.main.Billing;
import com.belriria.util.Constants;
import com.belriria.xzds.R;
import com.belriria.xzds.ui.SynastryView;

import java.util.Date;

public final class OrderClickListener implements View.OnClickListener
{
  final SynastryView view;

  public OrderClickListener(SynastryView view)
  {
	this.view = view;
  }

  public final void onClick(View v)
  {
    // Clicks from any other id fall through and do nothing.
    switch (v.getId())
    {
    case R.id.synastry_btn_cancel:
      this.view.orderDialog.dismiss();
      return;
    case R.id.synastry_btn_order:
      Billing billing = SynastryView.getBilling(this.view);
      Context context = SynastryView.getHostContext(this.view);
      String billingId = Constants.billingidThree;
      String orderTime = SynastryView.formatOrderTime(new Date());
      String colorId = Constants.colorId;
      // Passes the host context, the billing and color ids from Constants, and the current time as
      // formatted by the view.
      billing.order(context, billingId, orderTime, "星座大师", colorId);
      return;
    }
  }
}

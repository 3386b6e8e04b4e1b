/*
 * Receives messages for AstroDrawingResultActivity, refreshing its result when what is 1 and
 * closing its progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belriria.xzds.activity.plate.AstroDrawingResultActivity;

public final class AstroDrawingResultHandler extends Handler {
   public AstroDrawingResultHandler(AstroDrawingResultActivity activity) {
		super();
		this.activity = activity;
	}

   public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			AstroDrawingResultActivity.refreshResult(activity);
		}
		// This runs for every message whatever its what, so any other code also clears a showing
		// dialog.
		if (AstroDrawingResultActivity.getProgressDialog(activity).isShowing()) {
			AstroDrawingResultActivity.getProgressDialog(activity).dismiss();
		}
	}

   final AstroDrawingResultActivity activity;
}

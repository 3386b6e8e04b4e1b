/*
 * Handles the SMS delivery report broadcast and shows a short toast only when the result code is
 * RESULT_OK; any other result is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 短信送达回执
 */
public final class MateEatMainDeliveredSmsReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (getResultCode() == Activity.RESULT_OK) {
			Toast.makeText(context, "短信已送达", Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Receives each server reply for a MoreBaseActivity, dismisses its progress dialog when one
 * exists, and passes the result code, request id and raw reply to the activity's static
 * onServerResult.
 */
package unnamed;

import com.belriria.xzds.activity.more.MoreBaseActivity;
import com.belriria.xzds.conn.ConnectionHelper;

/**
 * Server replies of the screens opened from the More tab: closes the progress dialog and hands the
 * reply to the screen.
 */
public final class MoreResultReceiver implements ConnectionHelper.RequestReceiver {
    final MoreBaseActivity activity;

    public MoreResultReceiver(MoreBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, int requestId, String raw) {
        // mDialog can be null, so it is checked before dismissing.
        if (activity.mDialog != null) {
            activity.mDialog.dismiss();
        }
        MoreBaseActivity.onServerResult(activity, resultCode, requestId, raw);
    }
}

/*
 * Dialog button listener that only cancels its own dialog; onClick never reads the stored
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.MainActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

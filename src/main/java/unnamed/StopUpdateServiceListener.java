package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.download.UpdateService;

/**
 * Stops the update service started by the same explicit intent. This does nothing if the service is not
 * running.
 */
public final class StopUpdateServiceListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public StopUpdateServiceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.context.stopService(new Intent(activity.context, UpdateService.class));
    }
}

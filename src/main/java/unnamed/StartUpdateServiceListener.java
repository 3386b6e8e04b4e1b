/*
 * Button listener that uses the activity's context, not the dialog, to start UpdateService.
 * Repeated clicks deliver repeated start requests to the one running service.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.download.UpdateService;

/**
 * Starts the update service through an explicit intent.
 */
public final class StartUpdateServiceListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public StartUpdateServiceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.context.startService(new Intent(activity.context, UpdateService.class));
    }
}

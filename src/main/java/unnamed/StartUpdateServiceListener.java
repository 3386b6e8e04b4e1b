package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.belriria.xzds.activity.MainActivity;

/**
 * Starts the update service through an implicit intent with its action name.
 */
public final class StartUpdateServiceListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public StartUpdateServiceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.context.startService(new Intent("com.belriria.xzds.download.UpdateService"));
    }
}

/*
 * Dialog button listener that finishes the activity, first clearing its cache when the cacher's
 * clear-cache setting returns true.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.MainActivity;

public final class ClearCacheExitListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public ClearCacheExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (MainActivity.getCacher(activity).getIsClearCacher()) {
            MainActivity.clearCache(activity);
        }
        activity.finish();
    }
}

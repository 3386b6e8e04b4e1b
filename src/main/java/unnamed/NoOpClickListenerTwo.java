package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.MainActivity;

/**
 * Dialog button listener that ignores every click; the activity it stores is never read.
 */
public final class NoOpClickListenerTwo implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public NoOpClickListenerTwo(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}

package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.MainActivity;

/**
 * Dialog button listener whose click does nothing; the stored activity is never read.
 */
public final class NoOpClickListenerOne implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public NoOpClickListenerOne(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}

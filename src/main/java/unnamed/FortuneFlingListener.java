/*
 * Maps flings on the trend view to the same previous and next toggles on the fortune activity that
 * the selector image clicks use.
 */
package unnamed;

import com.belriria.xzds.activity.fortune.FortuneActivity;
import com.belriria.xzds.ui.TrendView;

public final class FortuneFlingListener implements TrendView.FlingListener {
    final FortuneActivity activity;

    public FortuneFlingListener(FortuneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void flingtoPre() {
        FortuneActivity.togglePreSelected(activity);
    }

    @Override
    public final void flingtoNext() {
        FortuneActivity.toggleNextSelected(activity);
    }
}

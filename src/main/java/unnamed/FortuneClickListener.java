/*
 * Click listener for the previous and next selector images. It switches on the clicked view's id
 * and asks the activity to toggle the previous or next selection; any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.fortune.FortuneActivity;

public final class FortuneClickListener implements View.OnClickListener {
    final FortuneActivity activity;

    public FortuneClickListener(FortuneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_select_pre:
                FortuneActivity.togglePreSelected(activity);
                break;
            case R.id.img_select_next:
                FortuneActivity.toggleNextSelected(activity);
                break;
            default:
                break;
        }
    }
}

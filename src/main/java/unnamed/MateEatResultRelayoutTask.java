/*
 * Forces the activity's content layout and its description text view to be measured, laid out and
 * drawn again when run.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.MateEatResultActivity;

public final class MateEatResultRelayoutTask implements Runnable {
   public MateEatResultRelayoutTask(MateEatResultActivity activity) { this.activity = activity; }

   public final void run() {
		// forceLayout marks the layout dirty, requestLayout schedules a layout pass up the tree,
		// and invalidate asks for a redraw.
		MateEatResultActivity.getContentLayout(activity).forceLayout();
		MateEatResultActivity.getContentLayout(activity).requestLayout();
		MateEatResultActivity.getContentLayout(activity).invalidate();
		View descriptionView = activity.findViewById(R.id.description_text_view);
		descriptionView.requestLayout();
		descriptionView.invalidate();
	}

   final MateEatResultActivity activity;
}

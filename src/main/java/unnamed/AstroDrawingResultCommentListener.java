/*
 * Click listener that shows the result activity's input dialog, fetched through a static accessor
 * on that activity.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.activity.plate.AstroDrawingResultActivity;

/**
 * Opens the comment box of the chart result screen.
 */
public final class AstroDrawingResultCommentListener implements View.OnClickListener {
	final AstroDrawingResultActivity activity;

	public AstroDrawingResultCommentListener(AstroDrawingResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		AstroDrawingResultActivity.getInputDialog(activity).show();
	}
}

/*
 * Routes clicks on the drawing result screen to actions on the AstroDrawingResultActivity it
 * holds. The three detail clicks each open DrawDetailsActivity with a title string and a JSON
 * array turned into text. The other ids close the screen, share, save, or drive the input dialog.
 * All state lives in the activity, and this listener reaches it only through the activity's static
 * accessors.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.plate.AstroDrawingResultActivity;
import com.belriria.xzds.activity.plate.DrawDetailsActivity;
import com.belriria.xzds.common.Utils;

public final class AstroDrawingResultClickListener implements View.OnClickListener {
   public AstroDrawingResultClickListener(AstroDrawingResultActivity activity) { this.activity = activity; }

   public final void onClick(View v) {
		int id = v.getId();
		// One intent and one bundle are built for every click, but only the three detail cases
		// fill and use them.
		Intent intent = new Intent(activity, DrawDetailsActivity.class);
		Bundle bundle = new Bundle();
		switch (id) {
			// DrawDetailsActivity receives its extras under the keys "title" and "jsonArray", so
			// those strings must match what it reads.
			case R.id.astro_first_click:
				bundle.putString("title", activity.getString(R.string.draw_xingxi));
				bundle.putString("jsonArray", AstroDrawingResultActivity.getFirstJsonArray(activity).toString());
				intent.putExtras(bundle);
				activity.startActivity(intent);
				break;
			case R.id.astro_second_click:
				bundle.putString("title", activity.getString(R.string.draw_postion));
				bundle.putString("jsonArray", AstroDrawingResultActivity.getSecondJsonArray(activity).toString());
				intent.putExtras(bundle);
				activity.startActivity(intent);
				break;
			case R.id.astro_third_click:
				bundle.putString("title", activity.getString(R.string.draw_hangbiao));
				bundle.putString("jsonArray", AstroDrawingResultActivity.getThirdJsonArray(activity).toString());
				intent.putExtras(bundle);
				activity.startActivity(intent);
				break;
			case R.id.back_button:
				activity.finish();
				break;
			case R.id.share_button:
				AstroDrawingResultActivity.shareDrawing(activity);
				break;
			case R.id.save_button:
				AstroDrawingResultActivity.saveDrawing(activity);
				break;
			case R.id.cancel_button:
				AstroDrawingResultActivity.getInputDialog(activity).dismiss();
				break;
			case R.id.commit_button:
				// Submission needs text that is not blank after Utils.trim and no request already
				// in progress. Only in that case is submitContent called, and the dialog is
				// dismissed after it.
				if (TextUtils.isEmpty(Utils.trim(AstroDrawingResultActivity.getInputEdit(activity).getText().toString())))
					AstroDrawingResultActivity.showToast(activity, R.string.input_mistake);
				else if (AstroDrawingResultActivity.isRequestInProgress(activity)) {
					AstroDrawingResultActivity.showToast(activity, R.string.request_progressing);
				} else {
					AstroDrawingResultActivity.submitContent(activity);
					AstroDrawingResultActivity.getInputDialog(activity).dismiss();
					break;
				}
				break;
			default:
				break;
		}
	}

   final AstroDrawingResultActivity activity;
}

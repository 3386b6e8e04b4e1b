/*
 * Opens PhotoViewActivity on the chart image saved under the storage root when its view is
 * clicked. The path is built fresh on each click and passed as a one-item list in
 * "intent_extra_image_urls_list".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belriria.xzds.activity.plate.AstroDrawingResultActivity;
import com.belriria.xzds.photoview.PhotoViewActivity;

import java.util.ArrayList;

public final class AstroDrawingResultPhotoClickListener implements View.OnClickListener {
   public AstroDrawingResultPhotoClickListener(AstroDrawingResultActivity activity) { this.activity = activity; }

   public final void onClick(View v) {
		String photoPath = AstroDrawingResultActivity.getStorageRoot() + "acmesoft/xzds/data/" + "xzds_plate.jpg";
		ArrayList<String> imgUrlList = new ArrayList<String>();
		imgUrlList.add(photoPath);
		Intent imageIntent = new Intent(activity, PhotoViewActivity.class);
		imageIntent.putExtra("intent_extra_image_urls_list", imgUrlList);
		activity.startActivity(imageIntent);
	}

   final AstroDrawingResultActivity activity;
}

/*
 * Launches PhotoViewActivity for one photo on click. The constructor's URL becomes the only entry
 * of a list sent as the "intent_extra_image_urls_list" extra. The intent is created and started
 * with the context that MateEatResultActivity.getActivityContext returns for the held activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.MateEatResultActivity;
import com.belriria.xzds.photoview.PhotoViewActivity;

import java.util.ArrayList;

public final class MateEatResultPhotoClickListener implements View.OnClickListener {
   public MateEatResultPhotoClickListener(MateEatResultActivity activity, String imageUrl) { this.activity = activity; this.imageUrl = imageUrl; }

   public final void onClick(View v) {
		
		Intent imageIntent = new Intent(MateEatResultActivity.getActivityContext(activity), PhotoViewActivity.class);
		ArrayList<String> imgUrlList = new ArrayList<String>();
		imgUrlList.add(imageUrl);
		imageIntent.putExtra("intent_extra_image_urls_list", imgUrlList);
		MateEatResultActivity.getActivityContext(activity).startActivity(imageIntent);
	}

   final MateEatResultActivity activity;
   private final String imageUrl;
}

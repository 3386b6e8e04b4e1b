/*
 * Handles the server reply to the eating information request of MateEatResultActivity. The JSON is
 * parsed with Gson into the activity's eatInfo field, the first item's title is appended to the
 * header, and the data is shown. The activity's result listener then hears of success or failure.
 * Whatever the outcome, the activity's load runnable is posted afterwards.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.MateEatResultActivity;
import com.belriria.xzds.api.GsonEatInfoItem;
import com.belriria.xzds.api.GsonEatInfoResult;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper.RequestReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class MateEatResultRequestReceiver implements RequestReceiver {
   public MateEatResultRequestReceiver(MateEatResultActivity activity) { this.activity = activity; }

   public final void onResult(int resultId, int requestId, String result) {

		activity.dismissLoadingDialog();
		// Only resultId 10200 is parsed; every other id shows the load error toast and reports
		// failure.
		if (resultId == 10200) {
			Gson gson = new Gson();
			try {
				activity.eatInfo = gson.fromJson(result, GsonEatInfoResult.class);
				// A parse that yields null or no items calls neither onResultSuccess nor
				// onResultFailed.
				if ((activity.eatInfo != null) && (activity.eatInfo.data != null) && (activity.eatInfo.data.size() > 0)) {
					GsonEatInfoItem item = activity.eatInfo.data.get(0);
					MateEatResultActivity.getHeaderView(activity).setText(MateEatResultActivity.getHeaderView(activity).getText() + item.title);
					MateEatResultActivity.showEatInfo(activity, activity.eatInfo);
					if (activity.mOnResultListener != null) {
						activity.mOnResultListener.onResultSuccess();
					}
				}
			} catch (JsonSyntaxException ex) {
				Utils.Toast(MateEatResultActivity.getActivityContext(activity), activity.getString(R.string.load_error));
				if (activity.mOnResultListener != null) {
					activity.mOnResultListener.onResultFailed();
				}
			}
		} else {
			Utils.Toast(MateEatResultActivity.getActivityContext(activity), activity.getString(R.string.load_error));
			if (activity.mOnResultListener != null) {
				activity.mOnResultListener.onResultFailed();
			}
		}
		activity.post(MateEatResultActivity.getLoadRunnable(activity));
	}

   final MateEatResultActivity activity;
}

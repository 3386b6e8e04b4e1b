/*
 * Handles the reply to the pairing index request of MateIndexResultActivity, parsing it with Gson
 * into GsonStarPairInfoResult. On success the info text fills the result view, a percentage suffix
 * is appended to the advice view, and the result listener is told. A resultId other than 10200, or
 * malformed JSON, shows the load error toast and reports failure.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.MateIndexResultActivity;
import com.belriria.xzds.api.GsonStarPairInfoResult;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper.RequestReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class MateIndexResultRequestReceiver implements RequestReceiver {
   public MateIndexResultRequestReceiver(MateIndexResultActivity activity) { this.activity = activity; }

   public final void onResult(int resultId, int requestId, String result) {
		activity.dismissLoadingDialog();
		if (resultId == 10200) {
			Gson gson = new Gson();
			try {
				GsonStarPairInfoResult info = gson.fromJson(result, GsonStarPairInfoResult.class);
				if ((info != null) && (info.data != null)) {
					MateIndexResultActivity.getResultTextView(activity).setText(info.data.info);
					// The suffix is a colon, the value of getInt(60, 100) and a percent sign, so
					// 75 gives ":75%". It is appended to the advice text already shown, so each
					// call adds another suffix.
					activity.extraText = (":" + activity.getInt(60, 100) + "%");
					MateIndexResultActivity.getAdviceTextView(activity).setText(MateIndexResultActivity.getAdviceTextView(activity).getText() + activity.extraText);
					if (activity.mOnResultListener != null) {
						activity.mOnResultListener.onResultSuccess();
					}
				}
			} catch (JsonSyntaxException ex) {
				Utils.Toast(MateIndexResultActivity.getHostContext(activity), activity.getString(R.string.load_error));
				if (activity.mOnResultListener != null) {
					activity.mOnResultListener.onResultFailed();
				}
			}
		} else {
			Utils.Toast(MateIndexResultActivity.getHostContext(activity), activity.getResources().getString(R.string.load_error));
			if (activity.mOnResultListener != null) {
				activity.mOnResultListener.onResultFailed();
			}
		}
	}

   final MateIndexResultActivity activity;
}

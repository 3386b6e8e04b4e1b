/*
 * Handles the reply to the love pairing request of MateLoveResultActivity, parsing it with Gson
 * into GsonStarPairInfoResult. When data is present, its info fills the result view, and three
 * info views each get a suffix from fromAstroValue of Address, AstroHang and XingShi. After that
 * the result listener hears success. Any resultId other than 10200, or malformed JSON, shows the
 * load error toast and reports failure.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.MateLoveResultActivity;
import com.belriria.xzds.api.GsonStarPairInfoResult;
import com.belriria.xzds.common.Address;
import com.belriria.xzds.common.AstroHang;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.common.XingShi;
import com.belriria.xzds.conn.ConnectionHelper.RequestReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class MateLoveResultRequestReceiver implements RequestReceiver {
   public MateLoveResultRequestReceiver(MateLoveResultActivity activity) { this.activity = activity; }

   public final void onResult(int resultId, int requestId, String result) {
		activity.dismissLoadingDialog();
		if (resultId == 10200) {
			Gson gson = new Gson();
			try {
				GsonStarPairInfoResult info = gson.fromJson(result, GsonStarPairInfoResult.class);
				// Null info or null data skips all view updates and both listener callbacks.
				if ((info != null) && (info.data != null)) {
					MateLoveResultActivity.getResultTextView(activity).setText(info.data.info);
					// All three new strings are built from each view's current text before any
					// view is set, and each is appended to what is already shown. The argument
					// pairs passed to getInt are (1, 9), (1, 12) and (1, 9).
					String secondInfoText = MateLoveResultActivity.getSecondInfoView(activity).getText().toString() + Address.fromAstroValue(activity.getInt(1, 9));
					String thirdInfoText = MateLoveResultActivity.getThirdInfoView(activity).getText().toString() + AstroHang.fromAstroValue(activity.getInt(1, 12));
					String firstInfoText = MateLoveResultActivity.getFirstInfoView(activity).getText().toString() + XingShi.fromAstroValue(activity.getInt(1, 9));

					MateLoveResultActivity.getFirstInfoView(activity).setText(firstInfoText);
					MateLoveResultActivity.getThirdInfoView(activity).setText(thirdInfoText);
					MateLoveResultActivity.getSecondInfoView(activity).setText(secondInfoText);
					if (activity.mOnResultListener != null) {
						activity.mOnResultListener.onResultSuccess();
					}
				}
			} catch (JsonSyntaxException ex) {
				Utils.Toast(MateLoveResultActivity.getHostContext(activity), activity.getString(R.string.load_error));
				if (activity.mOnResultListener != null) {
					activity.mOnResultListener.onResultFailed();
				}
			}
		} else {
			Utils.Toast(MateLoveResultActivity.getHostContext(activity), activity.getResources().getString(R.string.load_error));
			if (activity.mOnResultListener != null) {
				activity.mOnResultListener.onResultFailed();
			}
		}
	}

   final MateLoveResultActivity activity;
}

/*
 * Handles a server reply for the keyword detail activity: dismisses the dialog if present, then
 * for request code 10200 parses the JSON with Gson and hands its item list to the activity. Any
 * other code toasts a network error.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.plate.DrawDetailsActivity;
import com.belriria.xzds.api.GsonKeywordMultiItem;
import com.belriria.xzds.api.GsonKeywordMultiResult;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * Fills the keyword detail screen from the server's list of title and content items.
 */
public final class DrawDetailsRequestReceiver implements ConnectionHelper.RequestReceiver
{
	final DrawDetailsActivity activity;

	public DrawDetailsRequestReceiver(DrawDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int requestCode, int what, String strjson) {
		if (this.activity.mDialog != null) {
			this.activity.mDialog.dismiss();
		}
		if (requestCode == 10200) {
			try {
				GsonKeywordMultiResult result = new Gson().fromJson(strjson, GsonKeywordMultiResult.class);
				// A null result, such as for an empty reply, still reaches the activity as a null
				// list, so keywordItems is cleared and fillItemsOf is called with null.
				List<GsonKeywordMultiItem> items = result == null ? null : result.data;
				this.activity.keywordItems = items;
				DrawDetailsActivity.fillItemsOf(this.activity, items);
			} catch (JsonSyntaxException e) {
				Utils.Toast(this.activity, this.activity.getString(R.string.load_error));
			}
		} else {
			Utils.Toast(this.activity, this.activity.getString(R.string.network_error));
		}
	}
}

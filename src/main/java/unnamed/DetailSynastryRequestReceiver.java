/*
 * Handles a server reply for the synastry detail activity. The dialog is dismissed first on every
 * reply. For request code 10200 the JSON is parsed with Gson and its data stored and shown; any
 * other code shows the network error toast.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.plate.DetailSynastryActivity;
import com.belriria.xzds.api.GsonSynastryResult;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Fills the synastry detail screen from the server's key/value items.
 */
public final class DetailSynastryRequestReceiver implements ConnectionHelper.RequestReceiver
{
	final DetailSynastryActivity activity;

	public DetailSynastryRequestReceiver(DetailSynastryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int requestCode, int what, String strjson) {
		if (this.activity.mDialog != null) {
			this.activity.mDialog.dismiss();
		}
		if (requestCode == 10200) {
			try {
				GsonSynastryResult result = new Gson().fromJson(strjson, GsonSynastryResult.class);
				// A null result or null data changes nothing and shows no toast; only malformed
				// JSON shows the load error.
				if (result != null && result.data != null) {
					this.activity.synastryItems = result.data;
					this.activity.fillInfo(result.data);
				}
			} catch (JsonSyntaxException e) {
				Utils.Toast(this.activity, this.activity.getString(R.string.load_error));
			}
		} else {
			Utils.Toast(this.activity, this.activity.getString(R.string.network_error));
		}
	}
}

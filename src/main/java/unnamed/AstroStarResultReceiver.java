/*
 * Applies a star-users response to the star screen's list, after first dismissing any loading
 * dialog. A parsed reply with at least one user either appends after beforeLoadMore (what 0) or
 * replaces the list (what 1), and other `what` values just append. The adapter is redrawn and the
 * refresh time stamped. A parse error or a code other than 10200 only shows a network-error toast
 * and ends the refresh.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonStarUsersResult;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.starpk.AstroStarActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class AstroStarResultReceiver implements ConnectionHelper.RequestReceiver
{
	final AstroStarActivity activity;
	
	public AstroStarResultReceiver(AstroStarActivity ac) {
		this.activity = ac;
	}

	@Override
    public final void onResult(int requestCode, int what, String strjson) {
        GsonStarUsersResult starAll = null;
        if (this.activity.mDialog != null) {
            this.activity.mDialog.dismiss();
        }
        if (requestCode == 10200) {
            try {
                starAll = new Gson().fromJson(strjson, GsonStarUsersResult.class);
                // Unlike the friends screen, an empty users array is skipped here, so a refresh
                // that returns no users keeps the old list.
                if (!(starAll == null || starAll.data == null || starAll.data.users == null || starAll.data.users.size() <= 0)) {
                    if (what == 0) {
                        AstroStarActivity.beforeLoadMore(this.activity);
                    } else if (1 == what) {
                        AstroStarActivity.getUsers(this.activity).clear();
                    }
                    for (GsonStarUsersResult.User starinfo : starAll.data.users) {
                    	AstroStarActivity.getUsers(this.activity).add(starinfo);
                    }
                }
                AstroStarActivity.getAdapter(this.activity).notifyDataSetChanged();
                AstroStarActivity.getListView(this.activity).setRefreshTime(System.currentTimeMillis());
                AstroStarActivity.getListView(this.activity).onRefreshComplete();
                // Returning here keeps the success path from calling onRefreshComplete a second
                // time below.
                return;
            } catch (JsonSyntaxException e) {
                Utils.Toast(AstroStarActivity.getContext(this.activity), activity.getString(R.string.network_error));
            }
        } else {
            Utils.Toast(AstroStarActivity.getContext(this.activity), activity.getString(R.string.network_error));
        }
        // Only reached on errors; the list is not redrawn and the refresh time is not updated.
        AstroStarActivity.getListView(this.activity).onRefreshComplete();
    }
}

/*
 * Applies a friends-list response to the friends screen. It always dismisses the loading dialog
 * first and always ends the list's refresh state and redraws the adapter. This happens even when
 * parsing fails or the request code is not 10200, in which case a network-error toast is shown.
 * The `what` argument picks how the new users merge with the current list.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonStarUsersResult;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.starpk.AstroFriendsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class AstroFriendsResultReceiver implements ConnectionHelper.RequestReceiver
{
	final AstroFriendsActivity activity;
	
	public AstroFriendsResultReceiver(AstroFriendsActivity activity) {
		this.activity = activity;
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
                if (!(starAll == null || starAll.data == null || starAll.data.users == null || starAll.data.users.size() < 0)) {
                    // what 0 runs beforeLoadMore and then appends, what 1 clears the list so the
                    // page replaces it, and any other value simply appends.
                    if (what == 0) {
                        AstroFriendsActivity.beforeLoadMore(this.activity);
                    } else if (1 == what) {
                        AstroFriendsActivity.getUsers(this.activity).clear();
                    }
                    // An empty users array still passes the check above, so with what 1 it leaves
                    // the list empty.
                    for (GsonStarUsersResult.User user : starAll.data.users) {
                        AstroFriendsActivity.getUsers(this.activity).add(user);
                    }
                }
            } catch (JsonSyntaxException e) {
                Utils.Toast(AstroFriendsActivity.getContext(this.activity), activity.getString(R.string.network_error));
            }
        } else {
            Utils.Toast(AstroFriendsActivity.getContext(this.activity), activity.getString(R.string.network_error));
        }
        // Runs after every branch, including the error toasts, so the pull-to-refresh indicator is
        // always released.
        AstroFriendsActivity.getListView(this.activity).onRefreshComplete();
        AstroFriendsActivity.getListView(this.activity).setRefreshTime(System.currentTimeMillis());
        AstroFriendsActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}

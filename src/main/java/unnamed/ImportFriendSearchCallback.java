/*
 * Receives search results for the import screen. It replaces the activity's search-user list with
 * the parsed users and redraws the search adapter. Failures are handed to the activity's
 * onSearchFailed with their code.
 */
package unnamed;

import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.share.JsonUtility;
import com.belriria.xzds.share.WeiboCallBack;
import com.belriria.xzds.starpk.ImportFriendActivity;

import java.util.List;

public final class ImportFriendSearchCallback implements WeiboCallBack
{
	final ImportFriendActivity activity;
	
	public ImportFriendSearchCallback(ImportFriendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void success(String str) {
        List<GsonUserItem> list = JsonUtility.getXWeiboSearch(str);
        // A null or empty parse leaves the previous results in place, since the clear only happens
        // inside this check.
        if (list != null && list.size() > 0) {
            ImportFriendActivity.getSearchUsers(activity).clear();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ImportFriendActivity.getSearchUsers(activity).add(list.get(i));
            }
        }
        // Runs in every case, so the adapter is redrawn even when nothing changed.
        ImportFriendActivity.getSearchAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public final void fail(int code, String msg) {
    	ImportFriendActivity.onSearchFailed(activity, code);
    }
}

/*
 * Opens the friend-info screen for a tapped search result on the import screen. It passes the
 * result object itself as "useritem", not a nested user field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belriria.xzds.starpk.ImportFriendActivity;
import com.belriria.xzds.starpk.StarFriendInfoActivity;

public final class ImportFriendItemClickListener implements AdapterView.OnItemClickListener
{
	final ImportFriendActivity activity;
	
	public ImportFriendItemClickListener(ImportFriendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
		// position - 1 maps row 1 to the first search result, the same one-row offset the other
		// list listeners use.
		activity.startActivity(new Intent(activity, StarFriendInfoActivity.class).putExtra("useritem", ImportFriendActivity.getSearchUsers(activity).get(position - 1)));
    }
}

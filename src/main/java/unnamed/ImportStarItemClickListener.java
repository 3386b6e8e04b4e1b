/*
 * Opens the friend-info screen for a tapped row in the import screen's star list. It passes that
 * row's nested user, with the same one-row position offset as the other lists.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belriria.xzds.starpk.ImportFriendActivity;
import com.belriria.xzds.starpk.StarFriendInfoActivity;

public final class ImportStarItemClickListener implements AdapterView.OnItemClickListener
{
	final ImportFriendActivity activity;
	
	public ImportStarItemClickListener(ImportFriendActivity activity) {
		this.activity = activity;
	}
	
	 @Override
	 public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
	        Intent intent = new Intent(activity, StarFriendInfoActivity.class);
	        intent.putExtra("useritem", ImportFriendActivity.getStarUsers(activity).get(position - 1).user);
	        activity.startActivity(intent);
	    }
}

/*
 * Opens the friend-info screen for a tapped row of the friends list, passing that row's user as
 * the "useritem" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belriria.xzds.starpk.AstroFriendsActivity;
import com.belriria.xzds.starpk.StarFriendInfoActivity;

public final class AstroFriendsItemClickListener implements AdapterView.OnItemClickListener
{
	final AstroFriendsActivity activity;
	
	public AstroFriendsItemClickListener(AstroFriendsActivity ac) {
		this.activity = ac;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        Intent intent = new Intent(AstroFriendsActivity.getContext(this.activity), StarFriendInfoActivity.class);
        // The list position is shifted down by one, so row 1 opens users.get(0) and row 0 is never
        // mapped to a user.
        intent.putExtra("useritem", AstroFriendsActivity.getUsers(this.activity).get(position - 1).user);
        activity.startActivity(intent);
    }
}

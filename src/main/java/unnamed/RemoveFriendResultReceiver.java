/*
 * Handles the server reply to a remove-friend request sent from a row of AstroStarAdapter. A reply
 * that parses with result code 0 deletes the user from the local friends table by type and uid and
 * flips the row back to its "add" state. It also sets the shared friends-changed flag and shows a
 * success toast. A malformed body or another request code gives a network-error toast, while a
 * null parse or a nonzero result code ends quietly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonResult;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.provider.MyFriendsDao;
import com.belriria.xzds.starpk.AstroStarActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class RemoveFriendResultReceiver implements ConnectionHelper.RequestReceiver
{
	final AstroStarAdapter adapter;
	
	/**
	 * The user whose removal was requested; only its type and uid are used for the delete.
	 */
	private final GsonUserItem user;
	private final TextView nameView;
	private final ImageView actionIcon;
	
	RemoveFriendResultReceiver(AstroStarAdapter adapter, GsonUserItem user, TextView nameView, ImageView actionIcon) {
		this.adapter = adapter;
		this.user = user;
		this.nameView = nameView;
		this.actionIcon = actionIcon;
	}
	
	@Override
    public final void onResult(int requestCode, int what, String strjson) {
        if (requestCode == 10200) {
            try {
                GsonResult info = new Gson().fromJson(strjson, GsonResult.class);
                if (info != null) {
                    if (info.resultCode == 0) {
                        // After this delete isFriend() returns false, so later rebinds of the row
                        // keep showing "add".
                        MyFriendsDao.getInstance(this.adapter.context).delete(this.user.type, this.user.uid);
                        if (this.nameView != null) {
                            this.nameView.setText(R.string.chat_add);
                        }
                        if (this.actionIcon != null) {
                            // The add icon is shown again to match the "add" label set above.
                            this.actionIcon.setVisibility(View.VISIBLE);
                        }
                        AstroStarAdapter.markFriendsChanged(this.adapter);
                        AstroStarActivity.showToastRes(this.adapter.activity, R.string.friend_remove_ok);
                    }
                    // Returning here keeps a nonzero result code from reaching the network-error
                    // toast below.
                    return;
                }
                return;
            } catch (JsonSyntaxException e) {
            }
        }
        AstroStarActivity.showToastRes(this.adapter.activity, R.string.network_error);
    }
}

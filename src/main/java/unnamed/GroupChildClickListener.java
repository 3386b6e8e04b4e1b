/*
 * Handles a tap on a child row of the grouped friend list by finding the user item at the group
 * and child positions and passing it to a new info screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.belriria.xzds.fragment.StarFriendsPKFragment;
import com.belriria.xzds.starpk.StarFriendInfoActivity;

/**
 * Opens the info screen of the tapped friend.
 */
public final class GroupChildClickListener implements ExpandableListView.OnChildClickListener {
    final StarFriendsPKFragment fragment;

    public GroupChildClickListener(StarFriendsPKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent i = new Intent(fragment.getActivity(), StarFriendInfoActivity.class);
        // The positions index straight into the fragment's group list, so that list must match
        // what the adapter shows; the item goes under the key "useritem".
        i.putExtra("useritem", StarFriendsPKFragment.getStarGroups(fragment).get(groupPosition).userItems.get(childPosition));
        fragment.startActivity(i);
        // Returning true marks the click as consumed.
        return true;
    }
}

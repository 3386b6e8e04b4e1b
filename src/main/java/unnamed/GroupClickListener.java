/*
 * Group-header tap listener for the friend groups list that leaves every tap to the list's default
 * handling.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.belriria.xzds.fragment.StarFriendsPKFragment;

/**
 * Lets a group tap expand or collapse the group as the list does by default.
 */
public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final StarFriendsPKFragment fragment;

    public GroupClickListener(StarFriendsPKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // False means the click is not consumed, so the list expands or collapses the group
        // itself.
        return false;
    }
}

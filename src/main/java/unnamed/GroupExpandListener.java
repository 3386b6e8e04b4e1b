/*
 * Makes the grouped friend list act as an accordion, holding the fragment so it can reach the list
 * and its adapter.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.belriria.xzds.fragment.StarFriendsPKFragment;

/**
 * Keeps one group open: expanding a group collapses the others.
 */
public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final StarFriendsPKFragment fragment;

    public GroupExpandListener(StarFriendsPKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        ExpandableListView list = StarFriendsPKFragment.getExpandableListView(fragment).getRefreshableView();
        // Collapses every group the adapter reports except the one just opened; with three groups
        // and group 1 opened, groups 0 and 2 collapse.
        for (int i = 0; i < StarFriendsPKFragment.getStarGroupAdapter(fragment).getGroupCount(); i++) {
            if (i != groupPosition) {
                list.collapseGroup(i);
            }
        }
    }
}

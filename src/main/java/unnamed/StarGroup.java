/*
 * StarGroupAdapter reads star for the group title and userItems for the child rows and count, so
 * userItems must be set before the group is shown.
 */
package unnamed;

import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.fragment.StarFriendsPKFragment;

import java.util.List;

/**
 * One group of the friends list: a sign value (-1 for favourites) and its friends.
 */
public final class StarGroup {
    final StarFriendsPKFragment fragment;

    public StarGroup(StarFriendsPKFragment fragment) {
        this.fragment = fragment;
    }

    public int star;
    public List<GsonUserItem> userItems;
}

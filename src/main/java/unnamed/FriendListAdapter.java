/*
 * Binds a list of user items to rows through the base friend adapter and keeps a reference to the
 * owning fragment; it adds no row logic of its own.
 */
package unnamed;

import android.content.Context;

import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.fragment.StarFriendsPKFragment;
import com.belriria.xzds.starpk.FriendAdapter;

import java.util.List;

/**
 * Rows of the friend search results, one friend each; the list is filled in place by the owner.
 */
public final class FriendListAdapter extends FriendAdapter {
    final StarFriendsPKFragment fragment;

    public FriendListAdapter(StarFriendsPKFragment fragment, Context context, List<GsonUserItem> items) {
        super(context, items);
        this.fragment = fragment;
    }
}

package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.fragment.StarFriendsPKFragment;
import com.belriria.xzds.starpk.FriendAdapter;

import java.util.List;

/**
 * Rows of the friend search results, one friend each; the list is filled in place by the owner.
 */
public final class FriendListAdapter extends BaseAdapter {
    final StarFriendsPKFragment fragment;
    private final List<GsonUserItem> items;
    private final FriendAdapter rows;

    public FriendListAdapter(StarFriendsPKFragment fragment, Context context, List<GsonUserItem> items) {
        this.fragment = fragment;
        this.items = items;
        this.rows = new FriendAdapter(context, items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rows.bindRow(convertView, items.get(position));
    }
}

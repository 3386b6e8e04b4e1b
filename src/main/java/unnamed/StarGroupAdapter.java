/*
 * Backs an expandable list from a list of StarGroup. Group rows are TextViews built here, and
 * child rows are bound by a FriendAdapter. The adapter keeps the caller's list reference rather
 * than copying it, so changes the caller makes to that list are what the next layout reads.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.AstroConfig;
import com.belriria.xzds.fragment.StarFriendsPKFragment;
import com.belriria.xzds.starpk.FriendAdapter;

import java.util.List;

/**
 * Friends grouped by sign: a group row names the sign (or favourites), its children are friend rows.
 */
public final class StarGroupAdapter extends BaseExpandableListAdapter {
    final StarFriendsPKFragment fragment;
    private final Context context;
    private final List<StarGroup> groups;
    /**
     * Created with null as its second argument and used here only through bindRow.
     */
    private final FriendAdapter rows;

    public StarGroupAdapter(StarFriendsPKFragment fragment, Context context, List<StarGroup> groups) {
        this.fragment = fragment;
        this.context = context;
        this.groups = groups;
        this.rows = new FriendAdapter(context, null);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose userItems is null throws NullPointerException here.
        return groups.get(groupPosition).userItems.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).userItems.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, which change when groups move; hasStableIds returns
        // false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new one is made, so a
        // group row never inflates a layout.
        TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding, size and colour are applied on every bind, so reused and new rows look the
        // same.
        title.setPadding(60, 20, 20, 20);
        title.setTextSize(18);
        StarGroup group = groups.get(groupPosition);
        // star -1 marks the favourites group and uses social_favorites; any other value goes
        // through Astro.fromAstroValue to the name AstroConfig gives. A favourites group with 3
        // friends shows its name followed by " (3)".
        String name = group.star == -1 ? context.getString(R.string.social_favorites)
                : AstroConfig.getAstroNameCN(context, Astro.fromAstroValue(group.star));
        title.setText(name + " (" + group.userItems.size() + ")");
        AstroSkinContext.setTextColorStateList(context, title, "font_color_textview_default");
        return title;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Passes convertView and the friend at that position to bindRow and returns the view it
        // gives.
        return rows.bindRow(convertView, groups.get(groupPosition).userItems.get(childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True lets clicks on friend rows reach the list's child click listener.
        return true;
    }
}

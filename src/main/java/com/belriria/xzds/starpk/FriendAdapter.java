/*
 * Binds one kind of list row for two kinds of items. Items may be plain user items or server user
 * wrappers, and getView unwraps either to a user item before bindRow fills the row. Rows are
 * recycled through a holder kept in the view tag, and the skin is re-applied on every bind.
 */
package com.belriria.xzds.starpk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonStarUsersResult;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.util.ImageUtility;

import java.util.List;

import unnamed.FriendViewHolder;

/**
 * Friend rows (icon, remark or nick name, arrow) over a list of user items or of server users.
 */
public class FriendAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Declared as List<?> so the same adapter can wrap List<GsonUserItem> or
     * List<GsonStarUsersResult.User>. Any other element type fails the cast in getView.
     */
    private final List<?> items;

    public FriendAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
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
        // The id is only the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        // A server user is unwrapped to its user field. Anything else is cast straight to
        // GsonUserItem.
        return bindRow(convertView, item instanceof GsonStarUsersResult.User ? ((GsonStarUsersResult.User) item).user : (GsonUserItem) item);
    }

    /** A friend_list_item row for the user, reusing convertView when it is one. */
    public View bindRow(View convertView, GsonUserItem user) {
        FriendViewHolder holder;
        // The tag check guards against a recycled view that was not inflated here. Such a view is
        // ignored and a new row is inflated.
        if (convertView != null && convertView.getTag() instanceof FriendViewHolder) {
            holder = (FriendViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_item, null);
            holder = new FriendViewHolder(this);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.icon = (ImageView) convertView.findViewById(R.id.ico);
            holder.remark = (TextView) convertView.findViewById(R.id.remark);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.action = (TextView) convertView.findViewById(R.id.action);
            holder.arrow = (ImageView) convertView.findViewById(R.id.arrows);
            // The action text and add icon are hidden once, when the row is inflated, so friend
            // rows never show them.
            holder.action.setVisibility(View.GONE);
            convertView.findViewById(R.id.add_icon).setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        AstroSkinContext.setBackgroundDrawable(context, holder.divider, "list_horizontal_line");
        // The default icon is set before the image load. A recycled row with an empty icon URL
        // therefore shows the default and not the previous user's picture.
        AstroSkinContext.setImageDrawable(context, holder.icon, "weibo_default_icon");
        AstroSkinContext.setImageDrawable(context, holder.arrow, "bg_arrows_1");
        AstroSkinContext.setTextColorStateList(context, holder.remark, "font_color_textview_default");
        if (!TextUtils.isEmpty(user.icon)) {
            ImageUtility.loadImage(holder.icon, user.icon, 0, 0, false);
        }
        // An empty or null remark falls back to the nick name. For example, remark "" and nick
        // "Ann" shows "Ann".
        holder.remark.setText(!TextUtils.isEmpty(user.remark) ? user.remark : user.nick_name);
        return convertView;
    }
}

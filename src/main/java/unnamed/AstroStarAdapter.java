/*
 * Binds the star-users list to friend rows and turns taps on a row's action label into add or
 * remove requests to the server. getView fills each row from the adapter's user list. It also
 * stores the row position and add icon in the label's tag, which onClick later reads back to find
 * the user. Whether a row shows "add" or "remove" comes only from the local friends table via
 * isFriend. AddFriendResultReceiver and RemoveFriendResultReceiver update that table when the
 * server accepts a change. Both receivers reach back into this adapter for its context and
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonStarUsersResult;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.common.Keys;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.provider.MyFriendsDao;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.starpk.AstroStarActivity;
import com.belriria.xzds.user.ChooseLoginActivity;
import com.belriria.xzds.util.GsonUtils;
import com.belriria.xzds.util.ImageUtility;

import java.util.List;

public final class AstroStarAdapter extends BaseAdapter implements View.OnClickListener
{
	/**
	 * Supplies themed drawables and colors, the users list used in onClick, the connection helper,
	 * and login navigation.
	 */
	final AstroStarActivity activity;
	
	/**
	 * Package-visible so the result receivers can open the friends table and preferences with it.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<GsonStarUsersResult.User> users;
	
	public AstroStarAdapter(AstroStarActivity activity, Context context, List users) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.users = users;
		this.context = context;
	}
	
	@Override
    public final int getCount() {
        return users.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the boxed position rather than the user object, so callers get an index back,
        // not row data.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long)i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	StarViewHolder holder = null;
        GsonUserItem user = null;
        // View-holder pattern: lookups and the click listener are wired only when a row is first
        // inflated, and recycled rows reuse the holder kept in the tag.
        if (convertView == null) {
            holder = new StarViewHolder(this);
            convertView = this.inflater.inflate(R.layout.friend_list_item, null);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.icon = (ImageView)convertView.findViewById(R.id.ico);
            holder.remark = (TextView)convertView.findViewById(R.id.remark);
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.action = (TextView)convertView.findViewById(R.id.action);
            holder.arrow = (ImageView)convertView.findViewById(R.id.arrows);
            holder.action.setOnClickListener(this);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.add_icon);
            convertView.setTag(holder);
        } else {
            holder = (StarViewHolder) convertView.getTag();
        }
        // Recycled rows keep their old text, so the label is cleared first; if both remark and
        // nick_name are empty it stays blank.
        holder.remark.setText("");
        
        // Theme resources are reapplied on every bind by name, so a recycled row always picks up
        // the activity's current theme.
        this.activity.setBackgroundDrawable(holder.divider, "list_horizontal_line");
        this.activity.setImageDrawable(holder.icon, "weibo_default_icon");
        this.activity.setImageDrawable(holder.arrow, "bg_arrows_1");
        this.activity.setImageDrawable(holder.addIcon, "bg_add");
        this.activity.setTextColorStateList(holder.remark, "font_color_textview_default");
        this.activity.setTextColorStateList(holder.action, "font_color_textview_default");
        View footView = (View) holder.action.getParent();
        // Posted to run after layout, since the label's hit rectangle is only valid once the row
        // has been measured and placed.
        footView.post(new FriendTouchAreaExpander(this, holder, footView));
        // The tag pairs the position with this row's add icon, for example {3, addIcon}, so the
        // shared onClick knows both the user and which icon to toggle.
        holder.action.setTag(new Object[]{Integer.valueOf(position), holder.addIcon});
        user = this.users.get(position).user;
        
        String icon = user.icon;
        // With no icon URL the default icon set above stays in place.
        if (icon != null && icon.length() > 0) {
        	ImageUtility.loadImage(holder.icon, user.icon, 0, 0, false);
        }
        // The remark is preferred over the nickname when both are present.
        if (!TextUtils.isEmpty(user.remark)) {
            holder.remark.setText(user.remark);
        } else if (!TextUtils.isEmpty(user.nick_name)) {
            holder.remark.setText(user.nick_name);
        }

        if (!isFriend(user)) {
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.action.setText(R.string.chat_add);
        } else {
            holder.action.setText(R.string.chat_remove);
            holder.addIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
    
	@Override
	public final void onClick(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (tv.getTag() instanceof Object[]) {
                // Without a logged-in user the login chooser opens and no request is sent.
                boolean loggedIn = WeiboEditor.getUserStatus(context);
                if (!loggedIn) {
                	activity.startActivity(new Intent(context, ChooseLoginActivity.class));
                    return;
                }
                Object[] tags = (Object[]) tv.getTag();
                int position = ((Integer)tags[0]).intValue();
                ImageView addIcon = (ImageView) tags[1];
                // Guards a stale tag: a position outside the activity's current list, or a missing
                // icon, drops the click.
                if (position < 0 || AstroStarActivity.getUsers(activity) == null || position >= AstroStarActivity.getUsers(activity).size() || addIcon == null) {
                    return;
                }
                GsonUserItem userItem = AstroStarActivity.getUsers(this.activity).get(position).user;
                String url = null;
                String signature = null;
                String params = null;
                // The current local friend state picks the request: a friend sends a remove,
                // anyone else sends an add.
                if (isFriend(userItem)) {
                    if (userItem != null) {
                    	ConnectionHelper.RequestReceiver listener = new RemoveFriendResultReceiver(this, userItem, tv, addIcon);
                        url = WeiboEditor.getUserItem(context);
                        signature = ServerAPI.formatSignature(url);
                        // The last argument of updateUsers is 2 for the remove request here and 0
                        // for the add request below; both send the user as a one-element JSON
                        // array.
                        url = ServerAPI.updateUsers(context, url, signature, 2);
                        params = "[" + GsonUtils.toJson(userItem) + "]";
                        this.activity.getConnectionHelper().httpPost(url, 0, params, listener);
                    }
                } else if (userItem != null) {
                    ConnectionHelper.RequestReceiver listener = new AddFriendResultReceiver(this, userItem, tv, addIcon);
                    url = WeiboEditor.getUserItem(context);
                    signature = ServerAPI.formatSignature(url);
                    url = ServerAPI.updateUsers(context, url, signature, 0);
                    params = "[" + GsonUtils.toJson(userItem) + "]";
                    this.activity.getConnectionHelper().httpPost(url, 0, params, listener);
                }
            }
        }
    }

    /**
     * Records in the shared preferences from Keys.source that the friend set changed; commit()
     * writes synchronously before returning.
     */
    static void markFriendsChanged(AstroStarAdapter adapter) {
        SharedPreferences.Editor edit = Keys.source(adapter.context).edit();
        edit.putBoolean("friend_is_Change", true);
        edit.commit();
    }

    /**
     * Looks the user up in the local friends table by type and uid; no server call is made.
     */
    private boolean isFriend(GsonUserItem user) {
        return MyFriendsDao.getInstance(this.context).query(user.type, user.uid);
    }
}

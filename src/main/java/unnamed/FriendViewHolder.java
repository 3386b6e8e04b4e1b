/*
 * Caches the child views of one FriendAdapter row so they are looked up once per inflated view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.starpk.FriendAdapter;

public final class FriendViewHolder
{
	final FriendAdapter adapter;
	
	public FriendViewHolder(FriendAdapter adapter) {
		this.adapter = adapter;
	}
	
    public View divider;
    public ImageView icon;
    public TextView remark;
    public ImageView image;
    public TextView action;
    public ImageView arrow;
}

/*
 * Caches the child views of one AstroStarAdapter row, including the add icon that the friend
 * result receivers toggle.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class StarViewHolder
{
	final AstroStarAdapter adapter;
	
	StarViewHolder(AstroStarAdapter adapter) {
		this.adapter = adapter;
	}
	
    public View divider;
    ImageView icon;
    TextView remark;
    ImageView image;
    TextView action;
    ImageView addIcon; // 添加好友icon
    public ImageView arrow;
}

/*
 * List adapter that shows SynastryBean entries by title in the plate row layout, each row with a
 * delete button. getView reuses recycled rows through SynastryViewHolder, applies the skin and
 * binds the title. onClick deletes the tapped entry through PlateDao, removes it from the list and
 * refreshes. setData keeps the caller's list reference, so deletions shrink that same list.
 */
package com.belriria.xzds.activity.plate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.provider.PlateDao;

import java.util.List;

import unnamed.SynastryViewHolder;

public class SynastryAdapter extends BaseAdapter implements View.OnClickListener{

    private List<SynastryBean> items;
    private Context context;
	
	public SynastryAdapter(Context context){
		this.context = context;
	}
	
	public void setData(List<SynastryBean> items, boolean notify){
		this.items = items;
		if(notify){
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        SynastryViewHolder holder;
		if(convertView == null){
			holder = new SynastryViewHolder(this);
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.listitem_plate, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			holder.deleteButton = (Button)convertView.findViewById(R.id.btn_delete);
			// One listener, the adapter itself, serves every delete button; the position tag tells
			// onClick which row was tapped.
			holder.deleteButton.setOnClickListener(this);
			convertView.setTag(holder);
		}else{
			holder = (SynastryViewHolder)convertView.getTag();
		}
        // The skin is applied on every bind, so recycled rows also get the current skin resources.
        AstroSkinContext.setTextColorStateList(context, holder.titleView, "font_color_textview_default");
        AstroSkinContext.setBackgroundDrawable(context, holder.deleteButton, "btn_style_1");
        AstroSkinContext.setButtonTextColorStateList(context, holder.deleteButton, "font_color_textview_default");
        SynastryBean item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // Written again on each bind, because a recycled row may have carried another position
        // before.
        holder.deleteButton.setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if(v instanceof Button){
			Button btn = (Button)v;
			if(btn.getTag() instanceof Integer){
				int position = (Integer)btn.getTag();
				// Ignores a tag that is no longer in range after earlier deletions; for example,
				// with one entry left, a tag of 1 is skipped.
				if(items != null && position < items.size()){
					// Synastry entries are deleted through PlateDao by the bean's id, and the DAO
					// is closed right after the deletion.
					PlateDao dao = PlateDao.getInstance(context);
					dao.delete(items.get(position).getId());
					dao.close();
					// Removes by int index through List.remove(int), so the list stays in step
					// with the database.
					items.remove(position);
					notifyDataSetChanged();
				}
			}
		}
	}
}

/*
 * List adapter that shows saved plates by title, with a delete button on each row. getView reuses
 * recycled rows through PlateViewHolder and applies the skin colors again on each bind. onClick
 * deletes the tapped plate from PlateDao and from the list, then refreshes the view. setData keeps
 * the caller's list reference, so a deletion also shrinks that same list.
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

import unnamed.PlateViewHolder;

public class PlateAdapter extends BaseAdapter implements View.OnClickListener{

    private List<PlateBean> plates;
    private Context context;
	
	public PlateAdapter(Context context){
		this.context = context;
	}
	
	public void setData(List<PlateBean> plates, boolean notify){
		this.plates = plates;
		if(notify){
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return plates != null ? plates.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the PlateBean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        PlateViewHolder holder;
		if(convertView == null){
			holder = new PlateViewHolder(this);
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.listitem_plate, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			holder.deleteButton = (Button)convertView.findViewById(R.id.btn_delete);
			// The adapter is the one click listener for every delete button; the tag set in
			// getView tells onClick which row was tapped.
			holder.deleteButton.setOnClickListener(this);
			convertView.setTag(holder);
		}else{
			holder = (PlateViewHolder)convertView.getTag();
		}
        PlateBean item = plates.get(position);
        holder.titleView.setText(item.getTitle());
        // Written again on every bind, because a recycled row may have shown a different position
        // before.
        holder.deleteButton.setTag(position);
        AstroSkinContext.setTextColorStateList(context, holder.titleView, "font_color_textview_default");
        AstroSkinContext.setBackgroundDrawable(context, holder.deleteButton, "btn_style_1");
        AstroSkinContext.setButtonTextColorStateList(context, holder.deleteButton, "font_color_textview_default");
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if(v instanceof Button){
			Button btn = (Button)v;
			if(btn.getTag() instanceof Integer){
				int position = (Integer)btn.getTag();
				// Skips a stale tag after the list has shrunk; for example, with two plates left,
				// a tag of 2 is ignored.
				if(plates != null && position < plates.size()){
					PlateDao dao = PlateDao.getInstance(context);
					dao.delete(plates.get(position).getId());
					// The DAO is obtained and closed once for each deletion.
					dao.close();
					// Removes by int index through List.remove(int), so the database row and the
					// list entry go together.
					plates.remove(position);
					notifyDataSetChanged();
				}
			}
		}
	}
}

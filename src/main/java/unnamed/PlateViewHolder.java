/*
 * Has no behaviour of its own: the public view fields are assigned from outside, and the class
 * only keeps the adapter it was created with.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.belriria.xzds.activity.plate.PlateAdapter;

/**
 * Caches the views of one saved-plate row: its title and its delete button.
 */
public final class PlateViewHolder
{
	final PlateAdapter adapter;

	public PlateViewHolder(PlateAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView titleView;
	public Button deleteButton;
}

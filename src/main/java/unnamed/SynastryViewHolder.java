/*
 * Has no behaviour: the view fields are public and set from outside, and the SynastryAdapter it
 * was created with is kept in a package-visible field.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.belriria.xzds.activity.plate.SynastryAdapter;

/**
 * Caches the views of one saved-synastry row: its title and its delete button.
 */
public final class SynastryViewHolder
{
	final SynastryAdapter adapter;

	public SynastryViewHolder(SynastryAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView titleView;
	public Button deleteButton;
}

/*
 * Negative button listener for the mate date dialog; clicking it changes no field or stored index.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;

public final class MateDateNegativeListener implements DialogInterface.OnClickListener {

	final IndexMateInfoFragment fragment;

	public MateDateNegativeListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}

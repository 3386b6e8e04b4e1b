/*
 * Cancel button listener for the mate city dialog; it does nothing on click, so the city field
 * keeps its previous text.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;

public final class MateCityCancelListener implements DialogInterface.OnClickListener{

	final IndexMateInfoFragment fragment;

	public MateCityCancelListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}

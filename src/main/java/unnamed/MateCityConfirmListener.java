/*
 * Writes the mate's birth city, chosen in a two-wheel dialog, into the mate city field as the
 * province name, a space and the city name. It then places the cursor at the end.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.wheel.WheelView;

public final class MateCityConfirmListener implements DialogInterface.OnClickListener {

	final IndexMateInfoFragment fragment;
	/**
	 * First wheel picks the province and second wheel picks the city; their positions are used as
	 * array indices.
	 */
	private final WheelView firstWheel;
	private final WheelView secondWheel;
	
	public MateCityConfirmListener(IndexMateInfoFragment fragment, WheelView firstWheel, WheelView secondWheel) {
		this.fragment = fragment;
		this.firstWheel = firstWheel;
		this.secondWheel = secondWheel;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The city name array has to hold the cities of the selected province; a wheel position
		// past either array's end throws ArrayIndexOutOfBoundsException.
		IndexMateInfoFragment.getMateCityEdit(this.fragment).setText(IndexMateInfoFragment.getProvinceNames(this.fragment)[this.firstWheel.getCurrentItem()]
				+ " "
				+ IndexMateInfoFragment.getCityNames(this.fragment)[this.secondWheel
				                                        .getCurrentItem()]);
		IndexMateInfoFragment.getMateCityEdit(this.fragment)
		.setSelection(IndexMateInfoFragment.getMateCityEdit(this.fragment)
				.getText().length());
	}

}

/*
 * On the dialog's confirm button, writes the chosen province and city into the fragment's birth
 * city field and moves the cursor to the end. The text is each wheel's current index looked up in
 * the fragment's name arrays.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.wheel.WheelView;

public final class BirthCityConfirmListener  implements DialogInterface.OnClickListener{

	final IndexMateInfoFragment fragment;
	private final WheelView firstWheel;
	private final WheelView secondWheel;
	
	public BirthCityConfirmListener(IndexMateInfoFragment fragment, WheelView firstWheel, WheelView secondWheel) {
		this.fragment = fragment;
		this.firstWheel = firstWheel;
		this.secondWheel = secondWheel;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// E.g. items 2 and 0 give provinceNames[2] + " " + cityNames[0]; both indexes must lie
		// inside their arrays.
		IndexMateInfoFragment.getBirthCityEdit(this.fragment).setText(IndexMateInfoFragment.getProvinceNames(this.fragment)[this.firstWheel.getCurrentItem()]
				+ " "
				+ IndexMateInfoFragment.getCityNames(this.fragment)[this.secondWheel
				                                        .getCurrentItem()]);
		IndexMateInfoFragment.getBirthCityEdit(this.fragment)
		.setSelection(IndexMateInfoFragment.getBirthCityEdit(this.fragment)
				.getText().length());
	}

}

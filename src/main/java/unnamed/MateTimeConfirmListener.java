/*
 * On the dialog button, stores the hour and minute wheels' current items as the fragment's hour
 * and minute indexes. It then reads them back, pads each to two digits and writes "HH:MM" into the
 * fragment's mate time field, with the cursor after the last character.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.wheel.WheelView;

public final class MateTimeConfirmListener implements DialogInterface.OnClickListener {

	final IndexMateInfoFragment fragment;
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	
	public MateTimeConfirmListener(IndexMateInfoFragment fragment, WheelView hourWheel, WheelView minuteWheel) {
		this.fragment = fragment;
		this.hourWheel = hourWheel;
		this.minuteWheel = minuteWheel;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		IndexMateInfoFragment.setHourIndex(this.fragment, this.hourWheel.getCurrentItem());
		IndexMateInfoFragment.setMinuteIndex(this.fragment, this.minuteWheel.getCurrentItem());
		String minute;
		// A single-digit value gets a leading zero through format, so minute 7 becomes "07". From
		// 10 on, the plain number is used.
		if (IndexMateInfoFragment.getMinuteIndex(this.fragment) < 10)
			minute = String.format("%02d", new Object[] {
					Integer.valueOf(IndexMateInfoFragment.getMinuteIndex(this.fragment))
			});
		else {
			minute = String.valueOf(IndexMateInfoFragment.getMinuteIndex(this.fragment));
		}
		String hour;
		if (IndexMateInfoFragment.getHourIndex(this.fragment) < 10)
			hour = String.format("%02d", new Object[] {
					Integer.valueOf(IndexMateInfoFragment.getHourIndex(this.fragment))
			});
		else {
			hour = String.valueOf(IndexMateInfoFragment.getHourIndex(this.fragment));
		}
		// Hour 14 and minute 7 give "14:07".
		IndexMateInfoFragment.getMateTimeEdit(this.fragment).setText(hour + ":"
				+ minute);
		// Setting the selection to the text length puts the cursor at the end of the new time.
		IndexMateInfoFragment.getMateTimeEdit(this.fragment)
		.setSelection(IndexMateInfoFragment.getMateTimeEdit(this.fragment)
				.getText().length());
	}

}

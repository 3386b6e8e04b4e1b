/*
 * On confirm, copies the hour and minute wheel positions into the fragment and writes them as
 * HH:MM into its time field, with the cursor placed after the text.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.wheel.WheelView;

public final class LoveMateTimeConfirmListener implements DialogInterface.OnClickListener {

	final LoveMateFragment fragment;
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	
	public LoveMateTimeConfirmListener(LoveMateFragment fragment, WheelView hourWheel, WheelView minuteWheel) {
		this.fragment = fragment;
		this.hourWheel = hourWheel;
		this.minuteWheel = minuteWheel;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Wheel indices are used directly as hour and minute values, so index 0 shows as 00.
		LoveMateFragment.setHourIndex(this.fragment,hourWheel.getCurrentItem());
		LoveMateFragment.setMinuteIndex(this.fragment,minuteWheel.getCurrentItem());
		// Values under 10 get a leading zero and larger ones are used as is. For example, hour 9
		// and minute 5 show as 09:05, and hour 14 with minute 30 shows as 14:30.
		String minute = (LoveMateFragment.getMinuteIndex(this.fragment) < 10 ? String
				.format("%02d", new Object[] { Integer.valueOf(LoveMateFragment.getMinuteIndex(this.fragment)) }) : String
				.valueOf(LoveMateFragment.getMinuteIndex(this.fragment)));
		String hour = (LoveMateFragment.getHourIndex(this.fragment) < 10 ? String.format(
				"%02d", new Object[] { Integer.valueOf(LoveMateFragment.getHourIndex(this.fragment)) }) : String
				.valueOf(LoveMateFragment.getHourIndex(this.fragment)));
		
		LoveMateFragment.getTimeEdit(this.fragment).setText(hour + ":" + minute);
		// Setting the selection to the text length puts the cursor at the end, for example
		// position 5 for 09:05.
		LoveMateFragment.getTimeEdit(this.fragment).setSelection(LoveMateFragment.getTimeEdit(this.fragment).getText().length());
	}

}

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
		LoveMateFragment.setCityIndex(this.fragment,hourWheel.getCurrentItem());
		LoveMateFragment.setProvinceIndex(this.fragment,minuteWheel.getCurrentItem());
		String minute = (LoveMateFragment.getProvinceIndex(this.fragment) < 10 ? String
				.format("%02d", new Object[] { Integer.valueOf(LoveMateFragment.getProvinceIndex(this.fragment)) }) : String
				.valueOf(LoveMateFragment.getProvinceIndex(this.fragment)));
		String hour = (LoveMateFragment.getCityIndex(this.fragment) < 10 ? String.format(
				"%02d", new Object[] { Integer.valueOf(LoveMateFragment.getCityIndex(this.fragment)) }) : String
				.valueOf(LoveMateFragment.getCityIndex(this.fragment)));
		
		LoveMateFragment.getTimeEdit(this.fragment).setText(hour + ":" + minute);
		LoveMateFragment.getTimeEdit(this.fragment).setSelection(LoveMateFragment.getTimeEdit(this.fragment).getText().length());
	}

}

/*
 * Confirm handler for the love-mate birth date dialog. It turns the three wheel positions into a
 * year, month and day and stores them in the fragment. It then writes the date into the date field
 * as yyyy/MM/dd.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.wheel.WheelView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class LoveMateDateConfirmListener implements DialogInterface.OnClickListener {
	
	final LoveMateFragment fragment;
	/**
	 * Date dialog wheels; their current items are zero-based positions.
	 */
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	
	public LoveMateDateConfirmListener(LoveMateFragment fragment, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
		this.fragment = fragment;
		this.yearWheel = yearWheel;
		this.monthWheel = monthWheel;
		this.dayWheel = dayWheel;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Calendar calendar = Calendar.getInstance();
		// the year wheel starts 100 years before the current year
		LoveMateFragment.setYearIndex(this.fragment, calendar.get(Calendar.YEAR) - 100 + this.yearWheel.getCurrentItem());
		// Wheel items start at 0, so item 0 is month 1 and day 1.
		LoveMateFragment.setMonthIndex(this.fragment, this.monthWheel.getCurrentItem() + 1);
		LoveMateFragment.setDayIndex(this.fragment, this.dayWheel.getCurrentItem() + 1);
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		// Pads a single digit to two, so month 3 becomes "03"; values 10 to 12 are used as they
		// are.
		String month = ( LoveMateFragment.getMonthIndex(this.fragment) < 10 ? String
				.format("%02d", new Object[] {Integer.valueOf(LoveMateFragment.getMonthIndex(this.fragment)) }) : String
				.valueOf(LoveMateFragment.getMonthIndex(this.fragment)));
		String day = ( LoveMateFragment.getDayIndex(this.fragment) < 10 ? 
				String.format("%02d", new Object[] { Integer.valueOf(LoveMateFragment.getDayIndex(this.fragment)) }) : String
				.valueOf(LoveMateFragment.getDayIndex(this.fragment)));
		// Joins the parts as yyyy-MM-dd, parses the string with java.sql.Date.valueOf and
		// reformats it with slashes. For example, wheel items 70, 2 and 8 give the year thirty
		// years before the current year, then "03" and "09". The parse throws
		// IllegalArgumentException on a malformed string.
		String formatted = format
				.format(Date.valueOf(String.valueOf(LoveMateFragment.getYearIndex(this.fragment))
						+ "-" + month + "-" + day));

		// Sets the text, then moves the cursor to the end of it.
		LoveMateFragment.getDateEdit(this.fragment).setText(formatted);
		LoveMateFragment.getDateEdit(this.fragment)
				.setSelection(LoveMateFragment.getDateEdit(this.fragment)
						.getText().length());
	}

}

/*
 * Confirm handler for the mate birth date dialog. It converts the year, month and day wheel
 * positions into stored fragment indices and writes the date into the mate date field as
 * yyyy/MM/dd.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.wheel.WheelView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class MateDatePositiveListener implements DialogInterface.OnClickListener {

	final IndexMateInfoFragment fragment;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;

	public MateDatePositiveListener(IndexMateInfoFragment fragment, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
		this.fragment = fragment;
		this.yearWheel = yearWheel;
		this.monthWheel = monthWheel;
		this.dayWheel = dayWheel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Calendar calendar = Calendar.getInstance();
		// the year wheel starts 100 years before the current year
		IndexMateInfoFragment.setYearIndex(this.fragment, calendar.get(Calendar.YEAR) - 100 + this.yearWheel.getCurrentItem());
		// Wheel items start at 0, so adding 1 gives months 1 to 12 and days from 1.
		IndexMateInfoFragment.setMonthIndex(this.fragment, this.monthWheel.getCurrentItem() + 1);
		IndexMateInfoFragment.setDayIndex(this.fragment, this.dayWheel.getCurrentItem() + 1);
		// %02d always yields two digits for these values; for example, 3 becomes "03".
		String month = String.format("%02d", IndexMateInfoFragment.getMonthIndex(this.fragment));
		String day = String.format("%02d", IndexMateInfoFragment.getDayIndex(this.fragment));
		// Parses the yyyy-MM-dd string with java.sql.Date.valueOf and reformats it with slashes.
		// Items 70, 2 and 8 give the year thirty years before the current year, followed by
		// /03/09.
		String formatted = new SimpleDateFormat("yyyy/MM/dd")
				.format(Date.valueOf(IndexMateInfoFragment.getYearIndex(this.fragment) + "-" + month + "-" + day));

		IndexMateInfoFragment.getMateDateEdit(this.fragment).setText(formatted);
		// Moves the cursor to the end, using the length of the string just set.
		IndexMateInfoFragment.getMateDateEdit(this.fragment).setSelection(formatted.length());
	}

}

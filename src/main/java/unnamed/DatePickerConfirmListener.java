/*
 * Copies the date picked on three wheels into the SynastryView when the dialog's confirm button is
 * pressed. The wheel positions become the view's year, month and day, are rebuilt into a date, and
 * are written to the view's date field in the view's own format.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.ui.SynastryView;
import com.belriria.xzds.wheel.WheelView;

import java.sql.Date;
import java.util.Calendar;

public final class DatePickerConfirmListener
  implements DialogInterface.OnClickListener
{
  final SynastryView view;
  private final WheelView yearWheel, monthWheel, dayWheel;

  public DatePickerConfirmListener(SynastryView view, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel)
  {
    this.view = view;
    this.yearWheel = yearWheel;
    this.monthWheel = monthWheel;
    this.dayWheel = dayWheel;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // The year wheel starts 100 years before the current year
    SynastryView.setYear(this.view, Calendar.getInstance().get(Calendar.YEAR) - 100 + this.yearWheel.getCurrentItem());
    // Wheel items are zero-based, so item 0 is month 1; the day wheel uses the same offset below.
    SynastryView.setMonth(this.view, 1 + this.monthWheel.getCurrentItem());
    SynastryView.setDay(this.view, 1 + this.dayWheel.getCurrentItem());
    // Pads to two digits, e.g. month 3 becomes "03", so the string fits the yyyy-mm-dd form that
    // Date.valueOf parses.
    String monthText = SynastryView.getMonth(this.view) < 10 ? String.format("%02d", new Object[] { Integer.valueOf(SynastryView.getMonth(this.view)) }) : String.valueOf(SynastryView.getMonth(this.view));
    String dayText = SynastryView.getDay(this.view) < 10 ? String.format("%02d", new Object[] { Integer.valueOf(SynastryView.getDay(this.view)) }) : String.valueOf(SynastryView.getDay(this.view));
    Date date = Date.valueOf(SynastryView.getYear(this.view) + "-" + monthText + "-" + dayText);
    SynastryView.getDateEdit(this.view).setText(SynastryView.getDateFormat(this.view).format(date));
    SynastryView.getDateEdit(this.view).setSelection(SynastryView.getDateEdit(this.view).getText().length());
  }
}

/*
 * Writes the hour and minute picked on two wheels into the SynastryView on confirm. It then shows
 * them in the view's time field as HH:mm with the cursor at the end.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.ui.SynastryView;
import com.belriria.xzds.wheel.WheelView;

public final class TimePickerConfirmListener
  implements DialogInterface.OnClickListener
{
  final SynastryView view;
  private final WheelView hourWheel, minuteWheel;

  public TimePickerConfirmListener(SynastryView view, WheelView hourWheel, WheelView minuteWheel)
  {
    this.view = view;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // Unlike the month and day wheels, item indexes are used as they are, so item 0 is hour 0.
    SynastryView.setHour(this.view, this.hourWheel.getCurrentItem());
    SynastryView.setMinute(this.view, this.minuteWheel.getCurrentItem());
    String minuteText = SynastryView.getMinute(this.view) < 10 ? String.format("%02d", new Object[] { Integer.valueOf(SynastryView.getMinute(this.view)) }) : String.valueOf(SynastryView.getMinute(this.view));
    String hourText = SynastryView.getHour(this.view) < 10 ? String.format("%02d", new Object[] { Integer.valueOf(SynastryView.getHour(this.view)) }) : String.valueOf(SynastryView.getHour(this.view));
    // Both parts are zero-padded, e.g. hour 9 and minute 5 show as "09:05".
    SynastryView.getTimeEdit(this.view).setText(hourText + ":" + minuteText);
    SynastryView.getTimeEdit(this.view).setSelection(SynastryView.getTimeEdit(this.view).getText().length());
  }
}

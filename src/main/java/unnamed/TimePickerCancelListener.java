/*
 * Dialog button handler tied to a SynastryView. Its onClick is empty and keeps no state, so a
 * press changes nothing here.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.ui.SynastryView;

public final class TimePickerCancelListener
  implements DialogInterface.OnClickListener
{
  final SynastryView view;

  public TimePickerCancelListener(SynastryView view)
  {
    this.view = view;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}

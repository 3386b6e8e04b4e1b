/*
 * Forwards any change on the year, month or day wheel to the SynastryView, passing all three
 * wheels together. The changed wheel and its old and new values are ignored.
 */
package unnamed;

import com.belriria.xzds.ui.SynastryView;
import com.belriria.xzds.wheel.OnWheelChangedListener;
import com.belriria.xzds.wheel.WheelView;

public final class WheelChangeListener
  implements OnWheelChangedListener
{
  final SynastryView view;
  private final WheelView yearWheel, dayWheel, monthWheel;

  public WheelChangeListener(SynastryView view, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel)
  {
	this.view = view;
    this.yearWheel = yearWheel;
    this.monthWheel = monthWheel;
    this.dayWheel = dayWheel;
  }

  public final void onChanged(WheelView wheel, int oldValue, int newValue)
  {
    this.view.onDateWheelsChanged(this.yearWheel, this.monthWheel, this.dayWheel);
  }
}

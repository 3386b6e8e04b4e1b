/*
 * On a touch-down in a SynastryView's picker field, hides the soft keyboard and opens the view's
 * picker dialog instead of letting the field take typed input.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.ui.SynastryView;
import com.belriria.xzds.util.DrawPlanetUtils;

public final class SynastryTouchListener implements View.OnTouchListener
{
  final SynastryView view;

  public SynastryTouchListener(SynastryView view)
  {
    this.view = view;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      // Keep the soft keyboard away and open the picker instead
      SynastryView.getPickerEdit(this.view).setInputType(InputType.TYPE_NULL);
      DrawPlanetUtils.hideIM(SynastryView.getHostContext(this.view), SynastryView.getPickerEdit(this.view));
      SynastryView.showPickerDialog(this.view);
    }
    // Returning false leaves the event unconsumed, so the field's own touch handling still runs.
    return false;
  }
}

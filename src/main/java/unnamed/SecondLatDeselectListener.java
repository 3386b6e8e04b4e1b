/*
 * Turns a SynastryView's second latitude flag off on click. If the flag is set, it clears the
 * second message line, clears the flag and shows the south image's "_1" drawable and the north
 * image's "_0". A click with the flag already off does nothing.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.ui.SynastryView;

public final class SecondLatDeselectListener implements View.OnClickListener
{
  final SynastryView view;

  public SecondLatDeselectListener(SynastryView view)
  {
	this.view = view;
  }

  public final void onClick(View v)
  {
    if (SynastryView.getSecondLatFlag(this.view))
    {
      SynastryView.getSecondMessageView(this.view).setText("");
      SynastryView.setSecondLatFlag(this.view, false);
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getSecondSouthImage(this.view), "astro_lat_south_1");
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getSecondNorthImage(this.view), "astro_lat_north_0");
    }
  }
}

/*
 * Turns a SynastryView's first latitude flag off on click. If the flag is set, it clears the first
 * message line, clears the flag and shows the south image's "_1" drawable and the north image's
 * "_0". A click with the flag already off does nothing.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.ui.SynastryView;

public final class LatDeselectListener implements View.OnClickListener
{
  final SynastryView view;

  public LatDeselectListener(SynastryView view)
  {
	this.view = view;
  }

  public final void onClick(View v)
  {
    if (SynastryView.getFirstLatFlag(this.view))
    {
      SynastryView.getFirstMessageView(this.view).setText("");
      SynastryView.setFirstLatFlag(this.view, false);
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getFirstSouthImage(this.view), "astro_lat_south_1");
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getFirstNorthImage(this.view), "astro_lat_north_0");
    }
  }
}

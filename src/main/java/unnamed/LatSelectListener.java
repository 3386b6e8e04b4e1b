/*
 * Turns a SynastryView's first latitude flag on on click. If the flag is off, it clears the first
 * message line, sets the flag and shows the south image's "_0" drawable and the north image's
 * "_1". A click with the flag already on does nothing.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.ui.SynastryView;

public final class LatSelectListener implements View.OnClickListener
{
  final SynastryView view;

  public LatSelectListener(SynastryView view)
  {
	this.view = view;
  }

  public final void onClick(View v)
  {
    if (!SynastryView.getFirstLatFlag(this.view))
    {
      SynastryView.getFirstMessageView(this.view).setText("");
      SynastryView.setFirstLatFlag(this.view, true);
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getFirstSouthImage(this.view), "astro_lat_south_0");
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getFirstNorthImage(this.view), "astro_lat_north_1");
    }
  }
}

/*
 * Turns a SynastryView's second latitude flag on on click. If the flag is off, it clears the
 * second message line, sets the flag and shows the south image's "_0" drawable and the north
 * image's "_1". A click with the flag already on does nothing.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.ui.SynastryView;

public final class SecondLatSelectListener implements View.OnClickListener
{
  final SynastryView view;

  public SecondLatSelectListener(SynastryView view)
  {
	this.view = view;
  }

  public final void onClick(View v)
  {
    if (!SynastryView.getSecondLatFlag(this.view))
    {
      SynastryView.getSecondMessageView(this.view).setText("");
      SynastryView.setSecondLatFlag(this.view, true);
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getSecondSouthImage(this.view), "astro_lat_south_0");
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getSecondNorthImage(this.view), "astro_lat_north_1");
    }
  }
}

/*
 * Turns a SynastryView's first longitude flag off on click. If the flag is set, it clears the
 * first message line, clears the flag and shows the east image's "_1" drawable and the west
 * image's "_0". A click with the flag already off does nothing.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.ui.SynastryView;

public final class LngDeselectListener implements View.OnClickListener
{
  final SynastryView view;

  public LngDeselectListener(SynastryView view)
  {
	this.view = view;
  }

  public final void onClick(View v)
  {
    if (SynastryView.getFirstLngFlag(this.view))
    {
      SynastryView.getFirstMessageView(this.view).setText("");
      SynastryView.setFirstLngFlag(this.view, false);
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getFirstEastImage(this.view), "astro_lng_east_1");
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getFirstWestImage(this.view), "astro_lng_west_0");
    }
  }
}

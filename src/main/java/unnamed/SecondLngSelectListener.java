/*
 * Turns a SynastryView's second longitude flag on on click. If the flag is off, it clears the
 * second message line, sets the flag and shows the east image's "_0" drawable and the west image's
 * "_1". A click with the flag already on does nothing.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.ui.SynastryView;

public final class SecondLngSelectListener implements View.OnClickListener
{
  final SynastryView view;

  public SecondLngSelectListener(SynastryView view)
  {
	this.view = view;
  }

  public final void onClick(View v)
  {
    if (!SynastryView.getSecondLngFlag(this.view))
    {
      SynastryView.getSecondMessageView(this.view).setText("");
      SynastryView.setSecondLngFlag(this.view, true);
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getSecondEastImage(this.view), "astro_lng_east_0");
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getSecondWestImage(this.view), "astro_lng_west_1");
    }
  }
}

/*
 * Turns a SynastryView's second longitude flag off on click. If the flag is set, it clears the
 * second message line, clears the flag and shows the east image's "_1" drawable and the west
 * image's "_0". A click with the flag already off does nothing.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.ui.SynastryView;

public final class SecondLngDeselectListener implements View.OnClickListener
{
  final SynastryView view;

  public SecondLngDeselectListener(SynastryView view)
  {
	this.view = view;
  }

  public final void onClick(View v)
  {
    if (SynastryView.getSecondLngFlag(this.view))
    {
      SynastryView.getSecondMessageView(this.view).setText("");
      SynastryView.setSecondLngFlag(this.view, false);
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getSecondEastImage(this.view), "astro_lng_east_1");
      AstroSkinContext.setImageDrawable(this.view.getContext(), SynastryView.getSecondWestImage(this.view), "astro_lng_west_0");
    }
  }
}

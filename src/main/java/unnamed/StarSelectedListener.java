/*
 * Returns the chosen star sign to the caller of the star chooser as the "star" extra with
 * RESULT_OK, then closes the chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.belriria.xzds.common.Astro;
import com.belriria.xzds.starpk.ChooseStarActivity;
import com.belriria.xzds.ui.StarSelectorWindow.OnStarSelectedListener;

public final class StarSelectedListener implements OnStarSelectedListener
{
	final ChooseStarActivity activity;
	
	public StarSelectedListener(ChooseStarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStarSelected(Astro astro) {
        Intent intent = new Intent();
        // Only the value from getAstroValue is sent, so the caller must rebuild the Astro from
        // that value.
        intent.putExtra("star", astro.getAstroValue());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

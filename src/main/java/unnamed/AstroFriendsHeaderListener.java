/*
 * Closes the friends screen when the header bar's left button, identified by its drawable id, is
 * tapped; other header items are ignored.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.starpk.AstroFriendsActivity;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.ui.CommonHeaderBar.OnNavigationListener;

public final class AstroFriendsHeaderListener implements CommonHeaderBar.OnNavigationListener
{
	final AstroFriendsActivity activity;
	
	public AstroFriendsHeaderListener(AstroFriendsActivity ac) {
		this.activity = ac;
	}
	
	@Override
	public final void onItemClick(View view, int id, CommonHeaderBar bar) {
        if (id == R.drawable.common_title_left_selector) {
            activity.finish();
        }
    }
}

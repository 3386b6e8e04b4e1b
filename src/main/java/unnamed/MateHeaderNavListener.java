/*
 * Any header bar tap on the mate fragment returns it to the body view. When currentMode is not 0
 * it shows the body and sets the mode to 0, and in mode 0 a tap does nothing. The drawable id is
 * not checked.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.fragment.MateFragment;
import com.belriria.xzds.ui.CommonHeaderBarResult;
import com.belriria.xzds.ui.CommonHeaderBarResult.OnNavigationListener;

public final class MateHeaderNavListener implements OnNavigationListener {
    
    final MateFragment fragment;
    
    public MateHeaderNavListener(MateFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View button, int drawableId,
            CommonHeaderBarResult header) {

        if (fragment.currentMode != 0) {

            MateFragment.showBody(fragment);
            fragment.currentMode = 0;
        }
    }
}

/*
 * Handles header bar taps for the fortune fragment, and only the user icon does anything. It opens
 * UserHomeActivity when WeiboEditor.getUserType is non-zero and ChooseLoginActivity otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.fragment.FortuneFragment;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.ui.CommonHeaderBar.OnNavigationListener;
import com.belriria.xzds.user.ChooseLoginActivity;
import com.belriria.xzds.user.UserHomeActivity;

public final class FortuneHeaderNavListener implements OnNavigationListener {
    
    final FortuneFragment fragment;
    
    public FortuneHeaderNavListener(FortuneFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View button, int drawableId, CommonHeaderBar header) {

        if (drawableId == R.drawable.common_header_userind) {

            Intent i = new Intent();

            // The user type is read on every tap, so a change elsewhere takes effect at the next
            // click. Only 0 leads to the login chooser, and any other value, including a negative
            // one, opens the user home.
            if (WeiboEditor.getUserType(fragment.getActivity()) != 0) {
                i.setClass(fragment.getActivity(), UserHomeActivity.class);
                fragment.startActivity(i);
            } else {
                i.setClass(fragment.getActivity(), ChooseLoginActivity.class);
                fragment.startActivity(i);
            }
        }
    }
}

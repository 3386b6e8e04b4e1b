/*
 * Routes the star-friends header buttons. The history and add icons open PKHistoryActivity and
 * ImportFriendActivity when WeiboEditor.getUserStatus is true, and ChooseLoginActivity when it is
 * false. Other drawable ids are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.fragment.StarFriendsPKFragment;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.starpk.ImportFriendActivity;
import com.belriria.xzds.starpk.PKHistoryActivity;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.ui.CommonHeaderBar.OnNavigationListener;
import com.belriria.xzds.user.ChooseLoginActivity;

public final class StarFriendsHeaderNavListener implements OnNavigationListener {
    
    final StarFriendsPKFragment fragment;
    
    public StarFriendsHeaderNavListener(StarFriendsPKFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View button, int drawableId, CommonHeaderBar header)
    {
        if (drawableId == R.drawable.common_header_pk_history) 
        {
            // The status is read on every tap, so a login done elsewhere takes effect at the next
            // click without rebuilding the listener.
            if (WeiboEditor.getUserStatus(fragment.getActivity()))
                fragment.startActivity(new Intent(fragment.getActivity(), PKHistoryActivity.class));
            else 
                fragment.startActivity(new Intent(fragment.getActivity(), ChooseLoginActivity.class));
        } 
        else if (drawableId == R.drawable.common_header_add) 
        {
            if (WeiboEditor.getUserStatus(fragment.getActivity()))
                fragment.startActivity(new Intent(fragment.getActivity(), ImportFriendActivity.class));
            else 
                fragment.startActivity(new Intent(fragment.getActivity(), ChooseLoginActivity.class));
        }
    }
}

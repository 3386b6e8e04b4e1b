/*
 * Opens StarFriendInfoActivity for a tapped search result and passes the chosen user under the
 * extra "useritem".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.belriria.xzds.fragment.StarFriendsPKFragment;
import com.belriria.xzds.starpk.StarFriendInfoActivity;

public final class StarFriendItemClickListener implements OnItemClickListener {
    
    final StarFriendsPKFragment fragment;
    
    public StarFriendItemClickListener(StarFriendsPKFragment fragment)
    {
        
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        Intent i = new Intent(fragment.getActivity(), StarFriendInfoActivity.class);
        // Positions are shifted by one for the header row, so list position 1 maps to the first
        // search result at index 0.
        i.putExtra("useritem", StarFriendsPKFragment.getSearchResults(fragment).get(position - 1));// Skip header
        fragment.startActivity(i);
    }
}

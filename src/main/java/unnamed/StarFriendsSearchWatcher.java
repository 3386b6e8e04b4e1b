/*
 * Switches the star-friends screen between search and group views as the search text changes.
 * Non-empty text shows the flat result list, hides the expandable groups and filters friends by
 * the text. Cleared text swaps the views back. Only afterTextChanged does anything.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belriria.xzds.fragment.StarFriendsPKFragment;

public final class StarFriendsSearchWatcher implements TextWatcher {

    final StarFriendsPKFragment fragment;

    public StarFriendsSearchWatcher(StarFriendsPKFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (s.length() > 0) {

            // 进入搜索模式
            StarFriendsPKFragment.getUserItemListView(fragment).setVisibility(View.VISIBLE);
            StarFriendsPKFragment.getExpandableListView(fragment).setVisibility(View.GONE);
            // The filter runs again after every edit, so each keystroke filters on the full
            // current text.
            StarFriendsPKFragment.filterFriends(fragment, s.toString());

        }
        else
        {
            // Clearing the text does not filter again, so the hidden result list keeps whatever it
            // last showed.
            StarFriendsPKFragment.getUserItemListView(fragment).setVisibility(View.GONE);
            StarFriendsPKFragment.getExpandableListView(fragment).setVisibility(View.VISIBLE);
        }
    }
    
}

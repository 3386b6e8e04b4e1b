/*
 * Listens for SharedPreferences changes for a StarFriendsPKFragment. When the "friend_is_Change"
 * flag reads true, it reloads the friends and then clears the flag.
 */
package unnamed;

import android.content.SharedPreferences;

import com.belriria.xzds.fragment.StarFriendsPKFragment;

/**
 * Reloads the friends when another screen has added or removed one ("friend_is_Change").
 */
public final class StarFriendsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final StarFriendsPKFragment fragment;

    public StarFriendsPreferenceListener(StarFriendsPKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The flag must also read true, so a change that sets it to false does not reload.
        if ("friend_is_Change".equals(key) && prefs.getBoolean(key, false)) {
            StarFriendsPKFragment.refreshFriends(fragment);
            StarFriendsPKFragment.clearFriendChangedFlag(fragment);
        }
    }
}

/*
 * Refreshes the fortune fragment's star info when the preference key "key_my_star" changes. Other
 * keys and a null key are ignored.
 */
package unnamed;

import com.belriria.xzds.common.Preferences;
import com.belriria.xzds.common.Preferences.PreferencesObserver;
import com.belriria.xzds.fragment.FortuneFragment;

public final class FortuneFragmentPrefsObserver implements PreferencesObserver {
    
    final FortuneFragment fragment;
    
    public FortuneFragmentPrefsObserver(FortuneFragment fragment) {
        
        this.fragment = fragment;
    }

    @Override
    public void onPreferencesChanged(Preferences pm, String key) {

        if (key != null && key.equals("key_my_star"))
        {
            fragment.refreshStartInfo();
        }
    }
    
    
}

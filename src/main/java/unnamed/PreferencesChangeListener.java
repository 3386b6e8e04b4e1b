/*
 * On any shared-preference change, passes the Preferences instance and the changed key to every
 * registered observer, in the collection's iteration order.
 */
package unnamed;

import android.content.SharedPreferences;

import com.belriria.xzds.common.Preferences;
import com.belriria.xzds.common.Preferences.PreferencesObserver;

import java.util.Iterator;

public final class PreferencesChangeListener implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		// The iterator is raw and each element is cast, so the observers collection must hold only
		// PreferencesObserver instances or a ClassCastException follows.
		Iterator iterator = Preferences.getObservers().iterator();
		while (iterator.hasNext()) {
			PreferencesObserver observer = (PreferencesObserver) iterator
					.next();
			observer.onPreferencesChanged(Preferences.getPreferencesInstance(), key);
		}
	}
}

/*
 * Runnable that loads an ad into a weakly held banner layout, doing nothing once the layout has
 * been collected.
 */
package unnamed;

import com.belriria.AdBanmeLayout;

import java.lang.ref.WeakReference;

public final class AdBanmeLoadTask implements Runnable {
	private WeakReference<AdBanmeLayout> layoutRef;

	public AdBanmeLoadTask(AdBanmeLayout layout) {
		layoutRef = new WeakReference<AdBanmeLayout>(layout);
	}

	@Override
	public final void run() {
		AdBanmeLayout layout = layoutRef.get();
		if (layout == null) {
			return;
		}
		AdBanmeLayout.loadAd(layout);
	}
}

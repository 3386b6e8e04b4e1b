/*
 * Runnable that removes all children from the layout's super view, if it still exists, and then
 * invalidates the layout so it redraws.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.belriria.AdBanmeLayout;

public final class ClearBannerTask implements Runnable {
	final AdBanmeLayout layout;

	public ClearBannerTask(AdBanmeLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		RelativeLayout superView = layout.superViewReference.get();
		if (superView == null) {
			return;
		}
        superView.removeAllViews();
        layout.invalidate();
	}
}

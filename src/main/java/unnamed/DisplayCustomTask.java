/*
 * Runnable wrapper around the adapter's displayCustom, which lets that call be posted to a
 * handler.
 */
package unnamed;

import com.belriria.adapters.CustomAdapter;

public final class DisplayCustomTask implements Runnable {
	private CustomAdapter adapter;

	public DisplayCustomTask(CustomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter.displayCustom();
	}
}

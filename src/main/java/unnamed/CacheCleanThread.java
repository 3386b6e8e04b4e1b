/*
 * Runs the AQuery cache cleanup for the context's cache directory on its own thread, passing zero
 * for both numeric limits.
 */
package unnamed;

import android.content.Context;

import com.androidquery.util.AQUtility;

public final class CacheCleanThread extends Thread {
	private final Context context;

	public CacheCleanThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		AQUtility.cleanCache(AQUtility.getCacheDir(context), 0L, 0L);
	}
}

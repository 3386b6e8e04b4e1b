/*
 * Background task that reads the pay mode from the cache for the fragment's context. It posts that
 * value as an empty message, so the fragment's handler acts on it on the handler's thread.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.util.CacheUtils;

public final class HttpCheckTask implements Runnable {

	final IndexMateInfoFragment fragment;

	public HttpCheckTask(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		int stateCode = CacheUtils.getPayMode(IndexMateInfoFragment.getFragmentContext(this.fragment));
		this.fragment.handler.sendEmptyMessage(stateCode);
	}

}

/*
 * Runs off the main thread: it reads the pay mode from CacheUtils and posts it as the message code
 * to the fragment's handler, which then picks how to pay.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.util.CacheUtils;

/**
 * Runnable() 网络请求类
 */
public final class LoveMateHttpRunnable implements Runnable {
	final LoveMateFragment fragment;

	public LoveMateHttpRunnable(LoveMateFragment loveMateFragment) {
		fragment = loveMateFragment;
	}

	@Override
	public final void run() {
		// 进行网络请求
		int what = CacheUtils.getPayMode(LoveMateFragment.getHostContext(fragment));
		// 结束网络请求
		fragment.handler.sendEmptyMessage(what);
	}
}

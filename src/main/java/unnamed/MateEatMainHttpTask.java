/*
 * Background step of the eat-main payment: it reads the pay channel code through CacheUtils and
 * sends it as the what of an empty message to the fragment's pay handler.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.util.CacheUtils;

public final class MateEatMainHttpTask implements Runnable {
   public MateEatMainHttpTask(MateEatMainFragment fragment) { this.fragment = fragment; }

   public final void run() {
		int ret = CacheUtils.getPayMode(MateEatMainFragment.getFragmentContext(fragment));
		fragment.payHandler.sendEmptyMessage(ret);
	}

   final MateEatMainFragment fragment;
}

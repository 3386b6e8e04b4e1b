package unnamed;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;
import com.belriria.xzds.util.CacheUtils;

public final class MateEaMaintHttpTask implements Runnable {
   public MateEaMaintHttpTask(MateEaMaintFragment fragment) { this.fragment = fragment; }

   public final void run() {
		int ret = CacheUtils.httpGet(MateEaMaintFragment.getFragmentContext(fragment));
		fragment.payHandler.sendEmptyMessage(ret);
	}

   final MateEaMaintFragment fragment;
}

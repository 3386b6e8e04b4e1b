/*
 * Bridges the pull-to-refresh widget's refresh callback to the owning controller, so each pull
 * triggers exactly one refresh call.
 */
package unnamed;

import com.belriria.xzds.common.LoadControlerForPullToRefresh;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

public final class RefreshListener implements
		OnRefreshListener {
	final LoadControlerForPullToRefresh loadControler;

	public RefreshListener(LoadControlerForPullToRefresh paramLoadControler) {
		this.loadControler = paramLoadControler;
	}

	@Override
	public void onRefresh() {
		this.loadControler.refresh();
	}
}

/*
 * Bridges the pull-to-refresh widget's load-more callback to the owning controller, so each
 * callback triggers exactly one loadMore call.
 */
package unnamed;

import com.belriria.xzds.common.LoadControlerForPullToRefresh;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshBase.OnLoadMoreListener;

public final class LoadMoreListener implements
		OnLoadMoreListener {
	final LoadControlerForPullToRefresh loadControler;

	public LoadMoreListener(LoadControlerForPullToRefresh paramLoadControler) {
		this.loadControler = paramLoadControler;
	}

	@Override
	public void onLoadMore() {
		this.loadControler.loadMore();
	}
}

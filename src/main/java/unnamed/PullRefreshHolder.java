/*
 * Serves a pull-to-refresh controller: it builds load URLs, stores and reads pages in the shared
 * SimpleCache, parses results and answers whether more data exists. It delegates to the
 * controller's data source and uses the controller's cache key and scope. totalCount, set by
 * readCache or parseResult, is what checkLoadStatus compares the loaded size against.
 */
package unnamed;

import com.belriria.xzds.common.LoadControler.Holder;
import com.belriria.xzds.common.LoadControlerForPullToRefresh;
import com.belriria.xzds.provider.SimpleCache;

import java.util.List;

public final class PullRefreshHolder implements
		Holder {
	final LoadControlerForPullToRefresh owner;
	SimpleCache cache;
	private int totalCount;

	public PullRefreshHolder(LoadControlerForPullToRefresh loadControler) {
		this.owner = loadControler;
		this.cache = SimpleCache.getInstance();
	}

	@Override
	public String getLoadUrl(int type) {
		// Types 1 and 2 start at offset 0 and type 3 continues from the current data size; any
		// other type passes -1.
		int index = -1;
		switch (type) {
		case 1:
			index = 0;
			break;
		case 3:
			index = this.owner.getData().size();
			break;
		case 2:
			index = 0;
			break;
		}
		return LoadControlerForPullToRefresh.getDataSource(owner).getLoadUrl(type,
				index);
	}

	@Override
	public void saveCache(String url, List list, boolean refresh) {
		if ((list != null) && (list.size() > 0)) {
			// On refresh the cached entry is removed first, so the new page replaces it rather
			// than adding to it. A null or empty list leaves the cache untouched.
			if (refresh) {
				this.cache.remove(LoadControlerForPullToRefresh.getCacheKey(this.owner),
						LoadControlerForPullToRefresh.getCacheScope(this.owner));
			}
			this.cache.add(LoadControlerForPullToRefresh.getCacheKey(this.owner), list,
					LoadControlerForPullToRefresh.getCacheScope(this.owner));
		}
	}

	@Override
	public void readCache(List list) {
		this.cache.get(LoadControlerForPullToRefresh.getCacheKey(this.owner),
				LoadControlerForPullToRefresh.getDataSource(this.owner).getCacheTranslater(),
				list, LoadControlerForPullToRefresh.getCacheScope(this.owner));
		// A full cached page implies more may follow: with page size 20, 20 cached items give
		// totalCount 21, so a further load is allowed, while 15 items give 15.
		if (list != null)
			if (list.size() >= LoadControlerForPullToRefresh.getPageSize(this.owner))
				this.totalCount = (list.size() + 1);
			else
				this.totalCount = list.size();
	}

	@Override
	public void onDataChanged(List list) {
		if (LoadControlerForPullToRefresh.getAdapter(this.owner) != null)
			LoadControlerForPullToRefresh.getAdapter(this.owner)
					.notifyDataSetChanged();
	}

	@Override
	public List parseResult(String rawResult) {
		List list = LoadControlerForPullToRefresh.getDataSource(this.owner)
				.parseResult(rawResult);
		// The total comes from the data source's last parse, not from the length of the returned
		// page.
		this.totalCount = LoadControlerForPullToRefresh.getDataSource(this.owner)
				.getLastParseTotalSize();
		return list;
	}

	@Override
	public boolean checkLoadStatus(int status) {
		// With 40 items loaded and totalCount 41 this returns true; the status argument is not
		// consulted.
		if (this.owner.getData().size() < this.totalCount)
			return true;
		return false;
	}
}

/*
 * Adapts LoadControler to a PullToRefreshBase list. The constructor installs a PullRefreshHolder
 * built on this controller and registers RefreshListener and LoadMoreListener with the list. The
 * holder reads the DataSource, cache key and scope, page size and adapter through the static
 * accessors. perLoadFinish ends the list's busy state after each load.
 */
package com.belriria.xzds.common;

import android.widget.BaseAdapter;

import com.belriria.xzds.provider.SimpleCache;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import unnamed.LoadMoreListener;
import unnamed.PullRefreshHolder;
import unnamed.RefreshListener;

/**
 * A LoadControler joined to a pull-to-refresh list: a pull refreshes, "load more" loads the next
 * page; pages come from the DataSource and are cached in SimpleCache under (cacheKey, cacheScope).
 */
public class LoadControlerForPullToRefresh extends LoadControler {

	public interface DataSource {
		String getLoadUrl(int type, int index);

		SimpleCache.Translater getCacheTranslater();

		List parseResult(String rawResult);

		int getLastParseTotalSize();
	}

	private final PullToRefreshBase listView;
	private final BaseAdapter adapter;
	private final DataSource dataSource;
	private final String cacheKey;
	private final String cacheScope;
	private final int pageSize;

	public LoadControlerForPullToRefresh(PullToRefreshBase listView, BaseAdapter adapter, List data,
			DataSource dataSource, String cacheKey, String cacheScope, int pageSize) {
		super(data);
		this.listView = listView;
		this.adapter = adapter;
		this.dataSource = dataSource;
		this.cacheKey = cacheKey;
		this.cacheScope = cacheScope;
		this.pageSize = pageSize;
		// Set before any load can run, since load() reads holder.
		this.holder = new PullRefreshHolder(this);
		// The listeners are registered last, after every field they might read is set.
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
	}

	public static DataSource getDataSource(LoadControlerForPullToRefresh c) {
		return c.dataSource;
	}

	public static String getCacheKey(LoadControlerForPullToRefresh c) {
		return c.cacheKey;
	}

	public static String getCacheScope(LoadControlerForPullToRefresh c) {
		return c.cacheScope;
	}

	public static int getPageSize(LoadControlerForPullToRefresh c) {
		return c.pageSize;
	}

	public static BaseAdapter getAdapter(LoadControlerForPullToRefresh c) {
		return c.adapter;
	}

	public void refresh() {
		// Type 2, so the reply replaces the items.
		load(2);
	}

	/** With nothing more to load, the list's "loading" state ends at once. */
	public void loadMore() {
		load(3);
		// If load(3) was refused because checkLoadStatus said there are no more pages, loading is
		// still false and the footer is closed here; if another load is running, perLoadFinish
		// closes it when that load finishes.
		if (!loading)
			listView.onRefreshComplete();
	}

	/** Ends the list's refresh or load-more state; a successful load also stamps the refresh time. */
	@Override
	public void perLoadFinish(int resultCode) {
		// 10200 marks a successful request; other codes still end the refresh but keep the old
		// refresh time.
		if (resultCode == 10200)
			listView.setRefreshTime(System.currentTimeMillis());
		listView.onRefreshComplete();
	}
}

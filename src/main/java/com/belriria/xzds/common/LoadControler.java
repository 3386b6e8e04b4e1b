/*
 * Runs paged list loads through a Holder that supplies URLs, parsing and caching. load() refuses
 * to overlap a running load, shows cached items on a first load and sends a GET through the shared
 * ConnectionHelper with a LoadControlerResultReceiver. Results reach handleResult, and
 * onRequestFinished clears the loading flag, which is the only guard, so no new load starts before
 * it runs.
 */
package com.belriria.xzds.common;

import com.belriria.xzds.conn.ConnectionHelper;

import java.util.List;

import unnamed.LoadControlerResultReceiver;

/**
 * Loads a list page by page through a Holder. Load types: 1 first load (cached items are shown
 * first), 2 refresh, 3 load more (only while the holder says more can load). One load at a time.
 */
public class LoadControler {

	public interface Holder {
		String getLoadUrl(int type);

		void saveCache(String url, List list, boolean refresh);

		void readCache(List list);

		void onDataChanged(List list);

		List parseResult(String rawResult);

		boolean checkLoadStatus(int status);
	}

	protected Holder holder;
	protected final List data;
	protected boolean loading;
	private String loadingUrl;

	/** data: the list the screen's adapter shows; pages are written into it. */
	public LoadControler(List data) {
		this.data = data;
	}

	public List getData() {
		return data;
	}

	public void load(int type) {
		// holder is set by the subclass; a null holder throws here.
		if (loading || (type == 3 && !holder.checkLoadStatus(type)))
			return;
		if (type == 1) {
			data.clear();
			// Cached items fill the list and are shown before the network reply, so the screen is
			// not empty while it waits.
			holder.readCache(data);
			holder.onDataChanged(data);
		}
		loading = true;
		// Kept so handleResult saves the page under the URL that fetched it.
		loadingUrl = holder.getLoadUrl(type);
		ConnectionHelper.obtainInstance().httpGet(loadingUrl, type, new LoadControlerResultReceiver(this));
	}

	/** A page arrived: a first load or refresh replaces the items, load more appends them. */
	public static void handleResult(LoadControler c, int requestId, String raw) {
		// A null parse leaves both the list and the cache untouched.
		List list = c.holder.parseResult(raw);
		if (list == null)
			return;
		// Types 1 and 2 replace the items and only type 3 appends. For example, 20 items plus a
		// 20-item load-more page give 40, while a refresh gives 20.
		boolean refresh = requestId != 3;
		if (refresh)
			c.data.clear();
		c.data.addAll(list);
		c.holder.saveCache(c.loadingUrl, list, refresh);
		c.holder.onDataChanged(c.data);
	}

	/** Called after every load, whatever its result. */
	public void perLoadFinish(int resultCode) {
	}

	public static void onRequestFinished(LoadControler c) {
		c.loading = false;
	}
}

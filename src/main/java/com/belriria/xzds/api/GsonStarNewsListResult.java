/*
 * Gson target for the news-list reply, reusing GsonStarNewsDetailResult.News entries.
 */
package com.belriria.xzds.api;

import java.util.List;

/** {"data":[news, ...]} */
public class GsonStarNewsListResult {
	public List<GsonStarNewsDetailResult.News> data;
}

/*
 * Gson target for the trend reply: a list of sign trends.
 */
package com.belriria.xzds.api;

import java.util.List;

/** {"data":[{"trend":{...}}]} */
public class GsonStarTrendResult {
	public List<GsonStarTrend> data;
}

/*
 * Response wrapper whose data list holds GsonKeywordMultiItem entries.
 */
package com.belriria.xzds.api;

import java.util.List;

/** {"data":[{"title","content"}]} */
public class GsonKeywordMultiResult {
	public List<GsonKeywordMultiItem> data;
}

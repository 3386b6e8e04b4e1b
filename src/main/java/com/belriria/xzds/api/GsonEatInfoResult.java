/*
 * Response wrapper whose data list holds GsonEatInfoItem entries.
 */
package com.belriria.xzds.api;

import java.util.List;

/** {"data":[{"title","content","image"}]} */
public class GsonEatInfoResult {
	public List<GsonEatInfoItem> data;
}

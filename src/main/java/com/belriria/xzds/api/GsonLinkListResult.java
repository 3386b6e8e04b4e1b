/*
 * Gson skips JSON keys that have no matching field, so only title, desc and url are kept per item.
 */
package com.belriria.xzds.api;

import java.util.List;

/** {"data":[{"title","desc","url",...}]}: active rooms and recommended apps. */
public class GsonLinkListResult {
	public List<Item> data;

	public static class Item {
		public String title;
		public String desc;
		public String url;
	}
}

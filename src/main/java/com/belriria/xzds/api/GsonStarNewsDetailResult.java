/*
 * Detail wrapper whose data object carries title, content and date. News is Serializable, so it
 * can be passed on.
 */
package com.belriria.xzds.api;

import java.io.Serializable;

/** {"data":{"title","content","date",...}} */
public class GsonStarNewsDetailResult {
	public News data;

	public static class News implements Serializable {
		private static final long serialVersionUID = 1L;
		public String title;
		public String content;
		public String date;
	}
}

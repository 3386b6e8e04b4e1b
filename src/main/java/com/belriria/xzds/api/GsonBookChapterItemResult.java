/*
 * Gson target for a chapter list response. Each Chapter is Serializable, so it can be passed on as
 * a single object.
 */
package com.belriria.xzds.api;

import java.io.Serializable;
import java.util.List;

/** {"data":[{"book_id","id","title","content"}]} */
public class GsonBookChapterItemResult {
	public List<Chapter> data;

	public static class Chapter implements Serializable {
		/**
		 * Fixed so that serialized chapters stay compatible while the fields are unchanged.
		 */
		private static final long serialVersionUID = 1L;
		public String book_id;
		public String id;
		public String title;
		public String content;
	}
}

/*
 * List wrapper for PK history records, each holding a GsonUserItem, integer my_star and score, and
 * a date string.
 */
package com.belriria.xzds.api;

import java.util.List;

/** {"data":[{"user":{...},"my_star":int,"score":int,"date":str}]} */
public class GsonPKHistoryResult {
	public List<Record> data;

	public static class Record {
		public GsonUserItem user;
		public int my_star;
		public int score;
		public String date;
	}
}

package com.belriria.xzds.api;

import java.io.Serializable;

/** One sign's trend for a week: seven daily scores for the chart plus ratings and text. */
public class GsonStarTrend implements Serializable {
	private static final long serialVersionUID = 1L;
	public Trend trend;

	public static class Trend implements Serializable {
		private static final long serialVersionUID = 1L;
		public int star;
		public String date;
		public int[] days;
		public int love;
		public int work;
		public int money;
		public int health;
		public String lucky_color;
		public int lucky_number;
		public String content;
	}
}

/*
 * Gson target for one sign's weekly trend, Serializable so it can be kept through Java
 * serialization.
 */
package com.belriria.xzds.api;

import java.io.Serializable;

/** One sign's trend for a week: seven daily scores for the chart and a text. */
public class GsonStarTrend implements Serializable {
	private static final long serialVersionUID = 1L;
	public Trend trend;

	public static class Trend implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Sign on the 1..12 scale that Astro uses for server values.
		 */
		public int star;
		public String date;
		public int[] days;
		public String content;
	}
}

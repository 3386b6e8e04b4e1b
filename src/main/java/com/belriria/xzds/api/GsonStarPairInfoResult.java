/*
 * Gson target for the pairing reply: one info text under data.
 */
package com.belriria.xzds.api;

/** {"data":{"info":str}} */
public class GsonStarPairInfoResult {
	public Data data;

	public static class Data {
		public String info;
	}
}

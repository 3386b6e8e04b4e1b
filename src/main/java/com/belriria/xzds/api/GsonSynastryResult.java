/*
 * Gson target for the synastry reply: per planet index, a value and its content text.
 */
package com.belriria.xzds.api;

import java.util.List;

/** {"data":[{"key":planet index,"value":str,"content":str}]} */
public class GsonSynastryResult {
	public List<Keyvalue> data;

	public static class Keyvalue {
		public int key;
		public String value;
		public String content;
	}
}

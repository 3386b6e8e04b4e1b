/*
 * Two-level response with a data object holding the msgs list. Msg is Serializable, so a single
 * message can be passed on.
 */
package com.belriria.xzds.api;

import java.io.Serializable;
import java.util.List;

/** {"data":{"msgs":[{"id","msg",...}]}} */
public class GsonMessageResult {
	public Data data;

	public static class Data {
		public List<Msg> msgs;
	}

	public static class Msg implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id;
		public String msg;
	}
}

/*
 * Gson target for the user-list reply: one page of wrapped users plus the server's total count.
 */
package com.belriria.xzds.api;

import java.util.List;

/** {"data":{"users":[{"user":{...}}],"total":int}} */
public class GsonStarUsersResult {
	public Data data;

	public static class Data {
		public List<User> users;
		public int total;
	}

	public static class User {
		public GsonUserItem user;
	}
}

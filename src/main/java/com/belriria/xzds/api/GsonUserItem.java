/*
 * Serializable Gson target for one server user; uid is also the part of the Statistics counter key
 * that tells users apart.
 */
package com.belriria.xzds.api;

import java.io.Serializable;

/** One user of the server: account (type, uid), name, remark, icon URL, sign 1..12, favourite flag 1. */
public class GsonUserItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String uid;
	public int type;
	public String nick_name;
	public String remark;
	public String icon;
	public int star;
	public int favorite;
	public int sex;
}

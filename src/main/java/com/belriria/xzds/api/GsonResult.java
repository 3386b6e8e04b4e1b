/*
 * Holds only the integer resultCode; any other keys in the JSON are ignored when parsed.
 */
package com.belriria.xzds.api;

/** {"resultCode":int}, 0 = success. */
public class GsonResult {
	public int resultCode;
}

/*
 * One element of GsonEatInfoResult's data list; the field names match the JSON keys.
 */
package com.belriria.xzds.api;

public class GsonEatInfoItem {
	public String title;
	public String content;
	public String image;
}

/*
 * One element of GsonKeywordMultiResult's data list, with title and content only.
 */
package com.belriria.xzds.api;

public class GsonKeywordMultiItem {
	public String title;
	public String content;
}
